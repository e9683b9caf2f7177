/*
 * Keeps the login form's values and checks them in a fixed order before any request is made. The
 * first field that fails is reported as a code through fieldError, and login stops there. When
 * every field passes, login shows progress and starts a worker thread that calls isAccepted and
 * records a successful login in PreferenceStore. The worker then posts progress off, followed by
 * either a message resource id or the navigation flag. The fields are copied before the thread
 * starts, so edits made during a request do not change it.
 */
package com.zenvizo.xtreamproiptv.viewmodels;

import android.webkit.URLUtil;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.topxsplus.topxsiptv.R;
import com.zenvizo.xtreamproiptv.prefs.PreferenceStore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login screen state. The text fields are written by the layout's binding; login checks them and
 * asks the panel's player API on a background thread.
 */
public final class LogViewModel extends ViewModel {

    @NotNull
    private String name = "";
    @NotNull
    private String username = "";
    @NotNull
    private String password = "";
    @NotNull
    private String url = "";
    /**
     * 1 username, 2 password, 3 URL empty, 4 URL not http(s).
     */
    private final MutableLiveData<Integer> fieldError = new MutableLiveData<>();
    /**
     * String resource ids.
     */
    private final MutableLiveData<Integer> message = new MutableLiveData<>();
    private final MutableLiveData<Boolean> showProgress = new MutableLiveData<>();
    /**
     * True goes to the multi-user list, false to the import screen.
     */
    private final MutableLiveData<Boolean> navigateMultiUser = new MutableLiveData<>();

    public void setName(@NotNull String name) {
        this.name = name;
    }

    public void setUsername(@NotNull String username) {
        this.username = username;
    }

    public void setPassword(@NotNull String password) {
        this.password = password;
    }

    public void setUrl(@NotNull String url) {
        this.url = url;
    }

    public LiveData<Integer> getFieldError() {
        return this.fieldError;
    }

    public LiveData<Integer> getMessage() {
        return this.message;
    }

    public LiveData<Boolean> getShowProgress() {
        return this.showProgress;
    }

    public LiveData<Boolean> getNavigateMultiUser() {
        return this.navigateMultiUser;
    }

    /**
     * Without DNS the server is the typed URL; with it, userName, the picked route's value, as it
     * stands.
     */
    public final void login(boolean isWithoutDns, @NotNull String userName) {
        // The checks run username, then password, then URL. A URL error can only come up when
        // isWithoutDns is true.
        if (this.username.isEmpty()) {
            this.fieldError.setValue(1);
            return;
        }
        if (this.password.isEmpty()) {
            this.fieldError.setValue(2);
            return;
        }
        // With a route picked, userName is used unchecked. A malformed value fails in new URL with
        // MalformedURLException, which is an IOException, so the user sees server_unreachable
        // rather than a field error.
        String server = userName;
        if (isWithoutDns) {
            if (this.url.isEmpty()) {
                this.fieldError.setValue(3);
                return;
            }
            // Code 4 is the only field error that also posts a message.
            if (!URLUtil.isHttpUrl(this.url) && !URLUtil.isHttpsUrl(this.url)) {
                this.fieldError.setValue(4);
                this.message.setValue(R.string.invalid_url);
                return;
            }
            server = this.url;
        }
        // setValue must run on the main thread, so login must be called from there; the worker
        // below uses postValue instead.
        this.showProgress.setValue(true);
        // These locals hold the field values as they are at this moment, for the lambda to use.
        String user = this.username;
        String pass = this.password;
        String address = server;
        new Thread(() -> {
            Integer failure = null;
            boolean multiUser = false;
            try {
                if (isAccepted(address, user, pass)) {
                    // A login saved before this one means more than one user: go to the list.
                    multiUser = PreferenceStore.instance.getUserLogin();
                    // The flag is read before it is set. The first accepted login therefore yields
                    // false, the import screen, and every later one yields true, the user list.
                    PreferenceStore.instance.setUserLogin(true);
                } else {
                    failure = R.string.login_refused;
                }
            } catch (IOException | JSONException e) {
                failure = R.string.server_unreachable;
            }
            // Progress is hidden on every path. After that, exactly one of message or
            // navigateMultiUser is posted for each attempt.
            this.showProgress.postValue(false);
            if (failure != null) {
                this.message.postValue(failure);
            } else {
                this.navigateMultiUser.postValue(multiUser);
            }
        }).start();
    }

    /**
     * GET server/player_api.php; user_info.auth 1 accepts the account.
     */
    private static boolean isAccepted(String server, String user, String pass) throws IOException, JSONException {
        // Username and password are URL-encoded, so an & or = inside them stays within one query
        // value. The server string is appended unchanged, so a trailing slash gives // in the
        // path.
        URL api = new URL(server + "/player_api.php?username=" + URLEncoder.encode(user, "UTF-8")
                + "&password=" + URLEncoder.encode(pass, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) api.openConnection();
        // Each timeout is 10000 ms, so a silent server fails as an IOException instead of blocking
        // the worker indefinitely.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        StringBuilder body = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            // readLine drops the line breaks, which JSON parsing does not need.
            while ((line = reader.readLine()) != null) {
                body.append(line);
            }
        } finally {
            // disconnect runs even when reading throws, for example when getInputStream fails on
            // an HTTP error status.
            connection.disconnect();
        }
        // Only an auth value of exactly 1 accepts the account; 0 or any other number means
        // refused.
        return new JSONObject(body.toString()).getJSONObject("user_info").getInt("auth") == 1;
    }
}
