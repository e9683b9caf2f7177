/*
 * Drives the login activity under Robolectric: it types into fields, clicks views and checks the
 * resulting errors, focus, toasts, dialogs and started activities. Logins that need a server use a
 * PanelServer on loopback, built by startPanel from stubs/accounts.txt and stopped after each
 * test. awaitLogin pumps the main looper until the progress dialog closes, which is how the
 * worker's posted results get delivered. For single tests, two Resources shadows change app
 * resources: one forces restricted_login to true, the other appends a local route. Reflector
 * interfaces reach the real Resources methods beneath those shadows and LoginFragment's private
 * binding field.
 */
package com.zenvizo.xtreamproiptv.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.ColorStateList;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.topxsplus.topxsiptv.R;
import com.zenvizo.xtreamproiptv.ViewIds;
import com.zenvizo.xtreamproiptv.activities.ImportActivity;
import com.zenvizo.xtreamproiptv.activities.LoginActivity;
import com.zenvizo.xtreamproiptv.activities.MultiUserActivity;
import com.zenvizo.xtreamproiptv.prefs.PreferenceStore;
import com.zenvizo.xtreamproiptv.vpn.activties.VPNConnectActivity;

import java.nio.file.Path;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Accessor;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import panel.PanelServer;

/**
 * The login screen as the launcher activity shows it, with the panel stand-in for the server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    /**
     * Set only by tests that call startPanel and null in all others, which stopPanel allows for.
     */
    private PanelServer panel;

    /**
     * restricted_login reads true.
     */
    @Implements(Resources.class)
    public static class RestrictedLogin extends ShadowResources {
        /**
         * The Resources object being shadowed, which the shadow uses to call through to the
         * original methods.
         */
        @RealObject
        private Resources real;

        @Implementation
        protected boolean getBoolean(int id) {
            // The || returns true for restricted_login without consulting the real value; every
            // other id gets the real getBoolean result.
            return id == R.bool.restricted_login || reflector(ResourcesReflector.class, this.real).getBoolean(id);
        }
    }

    /**
     * The shipped routes and one more, "Local", to the panel stand-in on localRoutePort.
     */
    @Implements(Resources.class)
    public static class LocalRoute extends ShadowResources {
        /**
         * Static because Robolectric creates the shadow instance itself. The test must set this
         * before the activity reads its arrays.
         */
        static int localRoutePort;
        @RealObject
        private Resources real;

        @Implementation
        protected String[] getStringArray(int id) {
            // Every string array gets one extra item, not only the route arrays.
            String[] shipped = reflector(ResourcesReflector.class, this.real).getStringArray(id);
            String[] routes = Arrays.copyOf(shipped, shipped.length + 1);
            routes[shipped.length] = id == R.array.dns_names ? "Local" : "http://127.0.0.1:" + localRoutePort;
            return routes;
        }
    }

    @ForType(Resources.class)
    interface ResourcesReflector {
        @Direct
        boolean getBoolean(int id);

        @Direct
        String[] getStringArray(int id);
    }

    @ForType(LoginFragment.class)
    interface LoginFragmentReflector {
        /**
         * Reads LoginFragment's private field named binding.
         */
        @Accessor("binding")
        ViewDataBinding getBinding();
    }

    @After
    public void stopPanel() {
        // Stopping the panel after each test frees its port and server thread.
        if (this.panel != null) {
            this.panel.stop();
        }
    }

    private static Activity launch() {
        // setup brings the activity to resumed and visible, so layout, focus and listeners are in
        // place before any check.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    private static void click(Activity activity, int view) {
        activity.findViewById(view).performClick();
    }

    /**
     * Lets the background login finish and its results reach the main thread.
     */
    private static void awaitLogin() throws InterruptedException {
        // Runs at most 400 rounds of 25 ms, about 10 s in total. Each round idles the main looper
        // so that values posted by the worker are delivered and can hide the dialog. A dialog must
        // already exist, because getLatestDialog gives null otherwise.
        for (int i = 0; i < 400 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the dialog is still showing after the last round.
        assertFalse("progress hidden", ShadowDialog.getLatestDialog().isShowing());
    }

    private static int visibility(Activity activity, int view) {
        return activity.findViewById(view).getVisibility();
    }

    private void startPanel() throws Exception {
        // Port 0 lets the system pick a free port, which tests read back through getPort. The
        // accounts path is relative to the working directory.
        this.panel = new PanelServer(0, Path.of("stubs/accounts.txt"));
    }

    private static void assertNavigatedTo(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The flags must equal exactly these two, with none added, and the login activity must be
        // finishing.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void opensWithLoginTextDefaultRouteAndUsernameFocused() {
        Activity activity = launch();
        assertEquals("Login", ((Button) activity.findViewById(ViewIds.loginButton)).getText().toString());
        assertEquals("ROTA 1 (BR)", ((TextView) activity.findViewById(ViewIds.dnsText)).getText().toString());
        // These four start gone. The URL fields and help link show unless restricted_login is set,
        // which the next test covers.
        for (int hidden : new int[] {ViewIds.vpnButton, ViewIds.negativeButton, ViewIds.nameInputLayout, ViewIds.nameInput}) {
            assertEquals(View.GONE, visibility(activity, hidden));
        }
        for (int shown : new int[] {ViewIds.urlInput, ViewIds.urlLabel, ViewIds.urlInputLayout, ViewIds.helpText}) {
            assertEquals(View.VISIBLE, visibility(activity, shown));
        }
        assertTrue(activity.findViewById(ViewIds.usernameInput).isFocused());
    }

    @Test
    @Config(shadows = RestrictedLogin.class)
    public void restrictedLoginHidesUrlAndHelp() {
        Activity activity = launch();
        for (int hidden : new int[] {ViewIds.urlInput, ViewIds.urlLabel, ViewIds.urlInputLayout, ViewIds.helpText}) {
            assertEquals(View.GONE, visibility(activity, hidden));
        }
        assertEquals(View.VISIBLE, visibility(activity, ViewIds.loginButton));
    }

    @Test
    public void passwordEyeShowsAndMasksThePassword() {
        Activity activity = launch();
        EditText password = activity.findViewById(ViewIds.passwordInput);
        ImageView eye = activity.findViewById(ViewIds.passwordToggle);
        // The first click reveals the text and shows ic_eye; the second click masks it again and
        // shows ic_eye_hide.
        eye.performClick();
        assertSame(HideReturnsTransformationMethod.getInstance(), password.getTransformationMethod());
        assertEquals(R.drawable.ic_eye, shadowOf(eye.getDrawable()).getCreatedFromResId());
        eye.performClick();
        assertSame(PasswordTransformationMethod.getInstance(), password.getTransformationMethod());
        assertEquals(R.drawable.ic_eye_hide, shadowOf(eye.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void helpLinkOpensTheHelpPage() {
        Activity activity = launch();
        click(activity, ViewIds.helpText);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.getString(R.string.help_url), intent.getDataString());
    }

    @Test
    public void vpnButtonOnceShownOpensTheVpnScreen() {
        Activity activity = launch();
        // The button starts gone, so it is made visible before the click, as the screen would do.
        activity.findViewById(ViewIds.vpnButton).setVisibility(View.VISIBLE);
        click(activity, ViewIds.vpnButton);
        assertEquals(VPNConnectActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void focusedLoginButtonGetsItsOwnLookBack() {
        Activity activity = launch();
        Button login = activity.findViewById(ViewIds.loginButton);
        ColorStateList usual = login.getBackgroundTintList();
        // The focus listener is called directly. Gaining focus applies the button_focused tint,
        // and losing focus restores the very same original ColorStateList object.
        login.getOnFocusChangeListener().onFocusChange(login, true);
        assertEquals(ContextCompat.getColor(activity, R.color.button_focused), login.getBackgroundTintList().getDefaultColor());
        login.getOnFocusChangeListener().onFocusChange(login, false);
        assertSame(usual, login.getBackgroundTintList());
    }

    @Test
    public void emptyOrBadFieldsAreFlaggedOneByOne() {
        Activity activity = launch();
        EditText username = activity.findViewById(ViewIds.usernameInput);
        EditText password = activity.findViewById(ViewIds.passwordInput);
        EditText url = activity.findViewById(ViewIds.urlInput);
        // With an empty form, only the username error is expected, because validation stops at the
        // first failing field.
        click(activity, ViewIds.loginButton);
        assertEquals("Required", username.getError().toString());
        type(activity, ViewIds.usernameInput, "demo");
        click(activity, ViewIds.loginButton);
        // A password error also moves focus to the field and starts an animation on it.
        assertTrue(password.isFocused());
        assertNotNull("flashed", password.getAnimation());
        assertEquals("Required", password.getError().toString());
        type(activity, ViewIds.passwordInput, "demo");
        // ftp is not http or https, so code 4 applies: invalid_url is toasted and the field gets
        // focus but no error text.
        type(activity, ViewIds.urlInput, "ftp://127.0.0.1");
        // The negative button starts the typed-URL login. It is gone on screen, but performClick
        // still runs its listener.
        click(activity, ViewIds.negativeButton);
        assertTrue(url.isFocused());
        assertNull(url.getError());
        assertEquals(activity.getString(R.string.invalid_url), ShadowToast.getTextOfLatestToast());
        type(activity, ViewIds.urlInput, "");
        click(activity, ViewIds.negativeButton);
        assertEquals("Required", url.getError().toString());
        // No progress dialog was ever created, so none of these failures started a request.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void typedUrlLoginGoesToImportThenToTheUserList() throws Exception {
        startPanel();
        // The login flag starts false in each test but carries over between the two logins here.
        // The first login therefore goes to import and the second to the user list.
        for (Class<?> screen : new Class<?>[] {ImportActivity.class, MultiUserActivity.class}) {
            Activity activity = launch();
            type(activity, ViewIds.usernameInput, "demo");
            type(activity, ViewIds.passwordInput, "demo");
            type(activity, ViewIds.urlInput, "http://127.0.0.1:" + this.panel.getPort());
            click(activity, ViewIds.negativeButton);
            // This check runs before the looper is idled, while the worker's postValue cannot yet
            // have hidden the dialog.
            assertTrue("progress shown", ShadowDialog.getLatestDialog().isShowing());
            awaitLogin();
            assertTrue(PreferenceStore.instance.getUserLogin());
            assertNavigatedTo(activity, screen);
        }
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        startPanel();
        Activity activity = launch();
        type(activity, ViewIds.usernameInput, "demo");
        type(activity, ViewIds.passwordInput, "wrong");
        type(activity, ViewIds.urlInput, "http://127.0.0.1:" + this.panel.getPort());
        click(activity, ViewIds.negativeButton);
        awaitLogin();
        assertEquals(activity.getString(R.string.login_refused), ShadowToast.getTextOfLatestToast());
        // A refused login leaves the flag false and starts no activity.
        assertFalse(PreferenceStore.instance.getUserLogin());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shippedRouteIsSentAsItStandsAndCannotBeReached() throws Exception {
        // With no panel running, the shipped route is sent unchanged as the server. The request
        // throws an IOException, which surfaces as server_unreachable.
        Activity activity = launch();
        type(activity, ViewIds.usernameInput, "demo");
        type(activity, ViewIds.passwordInput, "demo");
        click(activity, ViewIds.loginButton);
        awaitLogin();
        assertEquals(activity.getString(R.string.server_unreachable), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = LocalRoute.class)
    public void pickedRouteSetsTheLabelAndTheServer() throws Exception {
        startPanel();
        LocalRoute.localRoutePort = this.panel.getPort();
        Activity activity = launch();
        // Opens the route picker. With LocalRoute in place it lists the shipped route plus Local,
        // hence 2 items.
        click(activity, ViewIds.dnsOption);
        ListView routes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(2, routes.getAdapter().getCount());
        // Index 1 is Local. Idling lets any work posted by the click run before the label is read.
        shadowOf(routes).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Local", ((TextView) activity.findViewById(ViewIds.dnsText)).getText().toString());
        type(activity, ViewIds.usernameInput, "demo");
        type(activity, ViewIds.passwordInput, "demo");
        // loginButton sends the picked route's value, which is the panel's loopback URL. As the
        // first login in this test, it leads to import.
        click(activity, ViewIds.loginButton);
        awaitLogin();
        assertNavigatedTo(activity, ImportActivity.class);
    }

    @Test
    public void bindingEndsWithTheViewWhenTheScreenGoesOntoTheBackStack() {
        FragmentManager fragments = ((AppCompatActivity) launch()).getSupportFragmentManager();
        Fragment login = fragments.findFragmentById(android.R.id.content);
        // The binding is taken before the replace, because the replace destroys the fragment's
        // view.
        ViewDataBinding binding = reflector(LoginFragmentReflector.class, login).getBinding();
        // addToBackStack keeps the fragment but destroys its view, and the binding's lifecycle
        // owner must follow the view down to DESTROYED.
        fragments.beginTransaction().replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
        fragments.executePendingTransactions();
        assertEquals(Lifecycle.State.DESTROYED, binding.getLifecycleOwner().getLifecycle().getCurrentState());
    }
}
