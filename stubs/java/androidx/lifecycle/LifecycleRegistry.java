// Stand-in for AndroidX lifecycle-runtime's LifecycleRegistry (androidx.lifecycle): a Lifecycle that
// holds a state and brings every observer (LifecycleEventObserver, DefaultLifecycleObserver, ...)
// through the events between its own state and the new one.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The registry holds its owner by a strong reference, unlike AndroidX, which keeps only a weak one
 * and stops dispatching once the owner is collected.
 */
public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner mOwner;
    private final Map<LifecycleObserver, ObserverState> mObservers = new LinkedHashMap<>();
    private State mState = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        mOwner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (mObservers.containsKey(observer)) return;
        ObserverState os = new ObserverState(observer, mState == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        mObservers.put(observer, os);
        os.moveTo(mState);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        mObservers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return mState;
    }

    public void setCurrentState(State state) {
        if (mState == state) return;
        mState = state;
        for (ObserverState os : new ArrayList<>(mObservers.values())) {
            os.moveTo(state);
        }
    }

    public void handleLifecycleEvent(Event event) {
        setCurrentState(event.getTargetState());
    }

    private class ObserverState {
        final LifecycleObserver key;
        final LifecycleEventObserver observer;
        State state;

        ObserverState(LifecycleObserver key, State initial) {
            this.key = key;
            this.observer = Lifecycling.lifecycleEventObserver(key);
            this.state = initial;
        }

        void moveTo(State target) {
            while (state != target && mObservers.get(key) == this) {
                Event e = state.compareTo(target) < 0 ? Event.upFrom(state) : Event.downFrom(state);
                if (e == null) return;
                state = e.getTargetState();
                observer.onStateChanged(mOwner, e);
            }
        }
    }
}
