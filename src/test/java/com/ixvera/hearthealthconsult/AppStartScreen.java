/*
 * Signs in first when -Dapp.login is set, then builds an Intent either for the launcher activity
 * or for a class named in the newline-joined app.start property, with extras decoded from the
 * remaining entries. It starts that activity under Robolectric and idles the main looper so server
 * replies reach the UI. It then prints the text of every visible TextView in the window. The login
 * wait comes before the build, so the account already holds a user when the screen is created.
 */
package com.ixvera.hearthealthconsult;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvera.hearthealthconsult.common.AccountManger;
import com.ixvera.hearthealthconsult.model.UserDataInfo;
import com.ixvera.hearthealthconsult.ui.login.presenter.AccountPresenter;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Run by AppStart: opens the launcher, or the given screen with its extras, as Android does and
 * prints the visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartScreen {
    @Test
    public void start() throws Exception {
        // -Dapp.login=phone/password signs in through the server first, as the login screen does.
        String login = System.getProperty("app.login");
        if (login != null) {
            AccountManger account = AccountManger.getInstance(RuntimeEnvironment.getApplication());
            String[] phonePassword = login.split("/", 2);
            new AccountPresenter(RuntimeEnvironment.getApplication(), new AccountPresenter.IMerchantListView() {
                @Override
                public void LoginSuccess(UserDataInfo info) {
                    // Only the success callback is overridden; the user info it stores is what the
                    // wait below polls for.
                    account.setUserInfo(info.userInfo);
                }
            }).passwordLogin(phonePassword[0], phonePassword[1]);
            // Returns after at most 5 s whether or not a user was set; the result is not checked.
            TestSupport.waitFor(() -> account.getUserInfo() != null, 5000);
        }
        // Arguments: a screen's class name, then name=value (string) or name:int=value extras.
        String[] args = System.getProperty("app.start", "").split("\n");
        // When app.start is unset, the first entry is empty and the package's launch intent is
        // used instead of a named class.
        Intent launch = args[0].isEmpty() ? RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                : new Intent().setClassName(RuntimeEnvironment.getApplication(), args[0]);
        for (int i = 1; i < args.length; i++) {
            // Splitting with limit 2 keeps any later '=' in the value: "count:int=3" gives the int
            // extra count=3, and "q=a=b" gives the string extra q="a=b".
            String[] extra = args[i].split("=", 2);
            if (extra[0].endsWith(":int")) {
                // Drops the four characters of ":int" to get the extra's name.
                launch.putExtra(extra[0].substring(0, extra[0].length() - 4), Integer.parseInt(extra[1]));
            } else {
                launch.putExtra(extra[0], extra[1]);
            }
        }
        // Loads the class named by the intent's component as an Activity subclass; setup() runs
        // create, start and resume and makes it visible.
        Activity activity = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // The condition is never true, so this always idles the main looper for about 3 s before
        // the texts are printed.
        TestSupport.waitFor(() -> false, 3000);
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view ends the walk for its whole subtree, so texts inside hidden containers are
        // never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        // Depth-first, in child order, so texts print top to bottom as laid out in the hierarchy.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
