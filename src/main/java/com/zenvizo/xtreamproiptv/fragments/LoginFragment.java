/*
 * Drives the login screen. onCreateView inflates fragment_login through data binding.
 * onViewCreated then gets the LogViewModel, hands it to the binding so typed text flows into the
 * model, sets the default server label and userName, registers the LiveData observers and wires up
 * the controls. Clicking login calls the model's login with the current userName, and the DNS
 * dialog can replace that value. The model answers through LiveData: field-error codes focus
 * inputs, message ids become toasts, a flag shows the progress dialog and a navigation flag leaves
 * for another activity. All view lookups go through a cache that onDestroyView clears.
 */
package com.zenvizo.xtreamproiptv.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.topxsplus.topxsiptv.R;
import com.zenvizo.xtreamproiptv.ViewIds;
import com.zenvizo.xtreamproiptv.activities.ImportActivity;
import com.zenvizo.xtreamproiptv.activities.MultiUserActivity;
import com.zenvizo.xtreamproiptv.databinding.FragmentLoginBinding;
import com.zenvizo.xtreamproiptv.listeners.ModelSelectListener;
import com.zenvizo.xtreamproiptv.models.ServerModel;
import com.zenvizo.xtreamproiptv.utils.AnimationHelper;
import com.zenvizo.xtreamproiptv.utils.ButtonFocusListener;
import com.zenvizo.xtreamproiptv.utils.ConnectionHelper;
import com.zenvizo.xtreamproiptv.utils.DeviceUtils;
import com.zenvizo.xtreamproiptv.utils.DnsDialogs;
import com.zenvizo.xtreamproiptv.utils.ProgressDialogHelper;
import com.zenvizo.xtreamproiptv.utils.ToastHelper;
import com.zenvizo.xtreamproiptv.viewmodels.LogViewModel;
import com.zenvizo.xtreamproiptv.vpn.activties.VPNConnectActivity;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Login screen. The server label and the userName passed to login start with fixed defaults, and
 * picking an entry in the DNS dialog replaces both.
 */
public final class LoginFragment extends Fragment implements View.OnClickListener {

    /**
     * Replaced on every onCreateView and never cleared afterwards. onViewCreated attaches the view
     * model to it.
     */
    @Nullable
    private FragmentLoginBinding binding;
    /**
     * Obtained in onViewCreated and null before then, so every use checks it first.
     */
    @Nullable
    private LogViewModel viewModel;
    /**
     * Whether the password is currently shown as plain text. It is toggled by the password eye
     * icon.
     */
    private boolean passwordVisible;
    /**
     * Sent as the userName argument of login. Every onViewCreated resets it to the default, so a
     * route picked in the DNS dialog lasts only until the view is recreated.
     */
    @NotNull
    private String userName = "";
    // Views looked up by id, cached until the view is destroyed
    private HashMap<Integer, View> viewCache;

    /**
     * Observers are bound to the view lifecycle owner, so they stop receiving updates once the
     * view is destroyed. This must run after viewModel is assigned, or nothing is observed.
     */
    private final void observeViewModel() {
        // One raw LiveData variable is reused for all four streams. Each observer class fixes the
        // value type it expects.
        LiveData liveData;
        LogViewModel model = this.viewModel;
        if (model != null) {
            // Each stream is checked for null on its own, so a missing stream does not stop the
            // others from being observed.
            liveData = model.getFieldError();
            if (liveData != null) {
                // LiveData that already holds a value delivers it to a new observer once the view
                // is active. After the view is recreated, the last error, message, progress or
                // navigation value arrives again.
                liveData.observe(this.getViewLifecycleOwner(), new LoginFragment.FieldErrorObserver(this));
            }
        }

        model = this.viewModel;
        if (model != null) {
            liveData = model.getMessage();
            if (liveData != null) {
                liveData.observe(this.getViewLifecycleOwner(), new LoginFragment.MessageObserver(this));
            }
        }

        model = this.viewModel;
        if (model != null) {
            liveData = model.getShowProgress();
            if (liveData != null) {
                liveData.observe(this.getViewLifecycleOwner(), new LoginFragment.ProgressObserver(this));
            }
        }

        model = this.viewModel;
        if (model != null) {
            // The navigation observer finishes the host activity, so any value on this stream ends
            // the login screen.
            liveData = model.getNavigateMultiUser();
            if (liveData != null) {
                liveData.observe(this.getViewLifecycleOwner(), new LoginFragment.NavigationObserver(this));
            }
        }

    }

    /**
     * Several controls are hidden here but still get listeners, so making them visible again is
     * enough to make them work.
     */
    private final void setupButtons() {
        // The VPN button's listener starts VPNConnectActivity itself and never goes through this
        // fragment's onClick.
        Button vpnButton = (Button) this.findViewCached(ViewIds.vpnButton);
        if (vpnButton != null) {
            vpnButton.setVisibility(View.GONE);
            vpnButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    LoginFragment.this.startActivity(new Intent(LoginFragment.this.getContext(), VPNConnectActivity.class));
                }
            });
        }

        // With the negative button hidden, only the positive button can submit, and it always
        // sends isWithoutDns as false.
        Button negativeButton = (Button) this.findViewCached(ViewIds.negativeButton);
        if (negativeButton != null) {
            negativeButton.setVisibility(View.GONE);
        }

        Button loginButton = (Button) this.findViewCached(ViewIds.loginButton);
        if (loginButton != null) {
            // The label is set in code, so whatever text the layout gives btn_positive is
            // replaced.
            loginButton.setText(this.getString(R.string.login));
        }

        if (negativeButton != null) {
            // Both buttons route to this fragment's onClick, which tells them apart by view id.
            negativeButton.setOnClickListener(this);
        }

        if (loginButton != null) {
            loginButton.setOnClickListener(this);
        }

        // Tapping the DNS text or the row around it opens the same route dialog.
        TextView dnsField = (TextView) this.findViewCached(ViewIds.dnsText);
        if (dnsField != null) {
            dnsField.setOnClickListener(this);
        }

        LinearLayout dnsOption = (LinearLayout) this.findViewCached(ViewIds.dnsOption);
        if (dnsOption != null) {
            dnsOption.setOnClickListener(this);
        }

        // Kept in a local because the restricted-login branch below hides this same view.
        TextView helpView = (TextView) this.findViewCached(ViewIds.helpText);
        if (helpView != null) {
            helpView.setOnClickListener(this);
        }

        // ButtonFocusListener needs a context to resolve its focus colour, so it is not attached
        // while the fragment has no context.
        Context context = this.getContext();
        if (context != null) {
            if (loginButton != null) {
                loginButton.setOnFocusChangeListener(new ButtonFocusListener(loginButton, context));
            }
        }

        // The name field is hidden and made unfocusable so initial focus lands on the username
        // field.
        TextInputLayout nameLayout = (TextInputLayout) this.findViewCached(ViewIds.nameInputLayout);
        if (nameLayout != null) {
            nameLayout.setVisibility(View.GONE);
        }

        EditText nameText = (EditText) this.findViewCached(ViewIds.nameInput);
        if (nameText != null) {
            nameText.setVisibility(View.GONE);
            nameText.setFocusable(false);
        }

        EditText usernameText = (EditText) this.findViewCached(ViewIds.usernameInput);
        if (usernameText != null) {
            // Touch-mode focusability is turned on as well, so a tap can also focus the username
            // field.
            usernameText.requestFocus();
            usernameText.setFocusableInTouchMode(true);
        }

        // In restricted-login mode the server URL entry and help link are hidden.
        if (DeviceUtils.INSTANCE.isRestrictedLogin()) {
            // Error codes 3 and 4 still point focusFieldForCode at this field while it is hidden.
            EditText urlText = (EditText) this.findViewCached(ViewIds.urlInput);
            if (urlText != null) {
                urlText.setFocusable(false);
                urlText.setVisibility(View.GONE);
            }

            TextView urlLabel = (TextView) this.findViewCached(ViewIds.urlLabel);
            if (urlLabel != null) {
                urlLabel.setVisibility(View.GONE);
            }

            TextInputLayout urlLayout = (TextInputLayout) this.findViewCached(ViewIds.urlInputLayout);
            if (urlLayout != null) {
                urlLayout.setVisibility(View.GONE);
            }

            if (helpView != null) {
                helpView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Flashes and focuses a field. The "required" error is set only when addValidation is true. A
     * null field is ignored.
     */
    private final void focusField(EditText textField, boolean addValidation) {
        // The error text comes from the required string resource and appears on the field's own
        // error indicator.
        if (addValidation && textField != null) {
            textField.setError(this.getString(R.string.required));
        }
        FragmentActivity activity = this.getActivity();
        if (activity != null && textField != null) {
            // Loading the fade needs an activity, so a detached fragment skips the animation but
            // still moves focus.
            textField.startAnimation(AnimationHelper.INSTANCE.getFadeAnimation(activity));
        }

        if (textField != null) {
            textField.requestFocus();
        }

        if (textField != null) {
            // requestFocusFromTouch lets the field take focus even when it is not focusable in
            // touch mode. The plain requestFocus above covers the usual case.
            textField.requestFocusFromTouch();
        }
    }

    /**
     * Sends the flag from onClick together with the current userName, which is the default or the
     * last route picked. Nothing happens before the view model exists.
     */
    private final void submitLogin(boolean isWithoutDns) {
        LogViewModel model = this.viewModel;
        if (model != null) {
            model.login(isWithoutDns, this.userName);
        }
    }

    /**
     * Maps LogViewModel field-error codes to inputs. 0 is name, 1 is username, 2 is password, 3 is
     * URL with a "required" error, and 4 is URL with focus only. Null or any other code does
     * nothing.
     */
    private final void focusFieldForCode(Integer errorCode) {
        // Starts as true, so only code 4 has to turn the error off.
        boolean addValidation = true;
        EditText textField;
        // Each branch checks for null before comparing, because comparing a null Integer with an
        // int would unbox it.
        if (errorCode != null && errorCode == 0) {
            textField = (EditText) this.findViewCached(ViewIds.nameInput);
        } else if (errorCode != null && errorCode == 1) {
            textField = (EditText) this.findViewCached(ViewIds.usernameInput);
        } else if (errorCode != null && errorCode == 2) {
            textField = (EditText) this.findViewCached(ViewIds.passwordInput);
        } else if (errorCode != null && errorCode == 3) {
            textField = (EditText) this.findViewCached(ViewIds.urlInput);
        } else if (errorCode != null && errorCode == 4) {
            textField = (EditText) this.findViewCached(ViewIds.urlInput);
            addValidation = false;
        } else {
            return;
        }
        // textField can still be null if the layout lacks the view, and focusField ignores a null
        // field.
        this.focusField(textField, addValidation);
    }

    /**
     * passwordVisible starts false, so the first tap on the eye icon takes the reveal branch and
     * the second tap masks the text again.
     */
    private final void setupPasswordToggle() {
        ImageView showPassword = (ImageView) this.findViewCached(ViewIds.passwordToggle);
        if (showPassword != null) {
            showPassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // The flag is flipped first, so the branches below apply the new state.
                    LoginFragment.this.setPasswordVisible(!LoginFragment.this.isPasswordVisible());
                    if (LoginFragment.this.isPasswordVisible()) {
                        // Views are looked up again through the cache on each tap instead of being
                        // captured, so the click acts on the current view.
                        EditText passwordField = (EditText) LoginFragment.this.findViewCached(ViewIds.passwordInput);
                        if (passwordField != null) {
                            // HideReturnsTransformationMethod shows the password as plain text.
                            passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        }
                        Context context = LoginFragment.this.getContext();
                        if (context != null) {
                            ImageView toggleIcon = (ImageView) LoginFragment.this.findViewCached(ViewIds.passwordToggle);
                            if (toggleIcon != null) {
                                // ic_eye is shown while the text is visible and ic_eye_hide while
                                // it is masked.
                                toggleIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_eye));
                            }
                        }
                    } else {
                        Context context = LoginFragment.this.getContext();
                        if (context != null) {
                            ImageView toggleIcon = (ImageView) LoginFragment.this.findViewCached(ViewIds.passwordToggle);
                            if (toggleIcon != null) {
                                toggleIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_eye_hide));
                            }
                        }
                        EditText passwordText = (EditText) LoginFragment.this.findViewCached(ViewIds.passwordInput);
                        if (passwordText != null) {
                            // PasswordTransformationMethod masks the characters again. The text
                            // itself is unchanged.
                            passwordText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        }
                    }
                }
            });
        }
    }

    /**
     * Public accessors. The eye-icon listener reads and flips the flag only through them.
     */
    public final boolean isPasswordVisible() {
        return this.passwordVisible;
    }

    public final void setPasswordVisible(boolean passwordVisible) {
        this.passwordVisible = passwordVisible;
    }

    /**
     * The selected server sets both the visible label and the userName later sent with login.
     */
    private final void openDnsDialog() {
        // With no context, no dialog opens and the current route stays.
        Context context = this.getContext();
        if (context != null) {
            DnsDialogs.showDnsDialog(context, new ModelSelectListener() {
                @Override
                public void onModelSelected(@NotNull ServerModel serverModel) {
                    // Looked up through the cache when the pick happens. If the view is gone by
                    // then, the label update is skipped but userName is still replaced.
                    TextView dnsField = (TextView) LoginFragment.this.findViewCached(ViewIds.dnsText);
                    if (dnsField != null) {
                        dnsField.setText(serverModel.getName());
                    }

                    // Affects only the next submitLogin call. The next onViewCreated overwrites it
                    // with the default again.
                    LoginFragment.this.userName = serverModel.getUsername();
                }
            });
        }
    }

    /**
     * The order of steps matters. The view model must exist before it is given to the binding and
     * before observers are registered, and both must happen before any button can call login.
     */
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the view model survives configuration changes while the
        // fragment stays alive.
        this.viewModel = new ViewModelProvider(this).get(LogViewModel.class);
        // binding was set in onCreateView. It is null only if inflation produced no binding.
        if (this.binding != null) {
            // Ties the binding to the view's lifecycle, not the fragment's, since the fragment
            // outlives its view.
            this.binding.setLifecycleOwner(this.getViewLifecycleOwner());
            // From here on, text typed in the four fields reaches this view model. Edits made
            // before this call were dropped.
            this.binding.setViewModel(this.viewModel);
        }

        // Default userName, used when no server has been picked in the DNS dialog.
        this.userName = "bmF0di5mbQ==";

        TextView dnsField = (TextView) this.findViewCached(ViewIds.dnsText);
        if (dnsField != null) {
            // Shown until a route is picked in the DNS dialog, which replaces this label and
            // userName together.
            dnsField.setText("ROTA 1 (BR)");
        }
        // Observers are registered only after the view model exists, and before buttons can
        // trigger a login.
        this.observeViewModel();
        this.setupButtons();
        this.setupPasswordToggle();
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false);
        // A null return leaves the fragment without a view, and onViewCreated is then not called.
        return this.binding != null ? this.binding.getRoot() : null;
    }

    /**
     * Handles every view whose listener is this fragment, by id. Any id outside the cases below is
     * ignored.
     */
    @Override
    public void onClick(@NotNull View view) {
        // Only the negative button sets this. It then falls through to the same login call as the
        // positive button.
        boolean withOutDns = false;
        switch(view.getId()) {
            case R.id.btn_negative:
                // For example, a tap on btn_negative sets the flag to true and falls into the
                // btn_positive case, so the model gets login(true, userName).
                withOutDns = true;
                // falls through
            case R.id.btn_positive:
                this.submitLogin(withOutDns);
                break;
            case R.id.etDNSText:
            case R.id.ll_dns_option:
                this.openDnsDialog();
                break;
            // The help link opens the help_url page, but only while the fragment has a context. As
            // the last case, it needs no break.
            case R.id.tvHelp:
                Context context = this.getContext();
                if (context != null) {
                    ConnectionHelper.INSTANCE.openHelp(context);
                }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy. Clearing them stops a recreated view
        // from getting stale references.
        this.clearViewCache();
    }

    /**
     * Public, so code outside the lifecycle can drop cached views too. The map itself is kept and
     * reused.
     */
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Returns null before onCreateView has produced a view or after it is gone. Null results are
     * also stored, but get() then returns null again, so those ids are looked up on every call.
     */
    @Nullable
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            // Created lazily so lookups work whatever the construction order.
            this.viewCache = new HashMap<>();
        }

        // The key is the autoboxed id.
        View view = this.viewCache.get(id);
        // A cached view that is not null is returned without searching the hierarchy.
        if (view == null) {
            View root = this.getView();
            // Nothing is stored on this path, so a call made before the view exists leaves the
            // cache untouched.
            if (root == null) {
                return null;
            }

            // Searches the whole fragment view. Whatever it finds, including null, is put into the
            // cache.
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Leaves the login screen. A true value goes to MultiUserActivity and false goes to
     * ImportActivity. Afterwards the host activity is finished.
     */
    static final class NavigationObserver implements Observer<Boolean> {
        final LoginFragment fragment;

        NavigationObserver(LoginFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onChanged(Boolean isMultiUser) {
            Intent intent;
            // The value is unboxed, so the model must post true or false, never null.
            if (isMultiUser) {
                intent = new Intent(this.fragment.getActivity(), MultiUserActivity.class);
            } else {
                intent = new Intent(this.fragment.getActivity(), ImportActivity.class);
            }

            // The target becomes the only activity in a fresh task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The activity is read again here. If the fragment has been detached, nothing is
            // started.
            Activity activity = this.fragment.getActivity();
            if (activity != null) {
                activity.startActivity(intent);
            }

            // Finishing after startActivity makes sure the new activity is already requested
            // before this one goes away.
            activity = this.fragment.getActivity();
            if (activity != null) {
                activity.finish();
            }

        }
    }

    /**
     * Shows or hides the shared progress dialog. Showing needs an attached activity, while hiding
     * does not.
     */
    static final class ProgressObserver implements Observer<Boolean> {
        final LoginFragment fragment;

        ProgressObserver(LoginFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onChanged(Boolean isProgressbarShow) {
            // Unboxed in the same way as the navigation flag, so null must not be posted.
            if (isProgressbarShow) {
                FragmentActivity activity = this.fragment.getActivity();
                if (activity != null) {
                    ProgressDialogHelper.show(activity);
                }
            } else {
                // hide works on the static dialog, so it closes whatever progress dialog is open,
                // whichever activity showed it.
                ProgressDialogHelper.hide();
            }

        }
    }

    /**
     * The value is a string resource id, shown as a toast.
     */
    static final class MessageObserver implements Observer<Integer> {
        final LoginFragment fragment;

        MessageObserver(LoginFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onChanged(Integer messageRes) {
            // getString resolves the id through the fragment, so the fragment must be attached
            // when a message arrives.
            ToastHelper.INSTANCE.show(this.fragment.getString(messageRes));
        }
    }

    /**
     * Forwards the error code to focusFieldForCode, which ignores unknown codes.
     */
    static final class FieldErrorObserver implements Observer<Integer> {
        final LoginFragment fragment;

        FieldErrorObserver(LoginFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onChanged(Integer errorCode) {
            // LiveData calls this on the main thread, so the focus and error changes happen there.
            this.fragment.focusFieldForCode(errorCode);
        }
    }
}
