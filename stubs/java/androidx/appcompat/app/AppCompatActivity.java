// Stand-in for AndroidX AppCompat (androidx.appcompat.app.AppCompatActivity): a FragmentActivity
// on Android's own Activity, without the AppCompat theme machinery.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    public AppCompatActivity() {
    }
}
