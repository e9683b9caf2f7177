/*
 * Connects four EditTexts of fragment_login to a LogViewModel. Each field gets a text watcher that
 * pushes the field's full text into the matching setter after every edit. The view model arrives
 * later through setViewModel, and edits made while it is null are dropped, not queued. The generic
 * binding hooks do nothing, since no value is bound from the model back to the views.
 */
package com.zenvizo.xtreamproiptv.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvizo.xtreamproiptv.ViewIds;
import com.zenvizo.xtreamproiptv.viewmodels.LogViewModel;

import org.jetbrains.annotations.Nullable;

/**
 * The binding of fragment_login, written by hand in place of the data binding compiler's output:
 * text typed in the name, username, password and URL fields is written to the view model.
 */
public final class FragmentLoginBinding extends ViewDataBinding {

    /**
     * Lets one bindText method serve all four fields, because each field passes its view-model
     * setter in as a method reference.
     */
    private interface Setter {
        void set(LogViewModel model, String text);
    }

    @Nullable
    private LogViewModel viewModel;

    public FragmentLoginBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        this.bindText(root, ViewIds.nameInput, LogViewModel::setName);
        this.bindText(root, ViewIds.usernameInput, LogViewModel::setUsername);
        this.bindText(root, ViewIds.passwordInput, LogViewModel::setPassword);
        this.bindText(root, ViewIds.urlInput, LogViewModel::setUrl);
    }

    /**
     * The cast has no null check, so the layout must hold an EditText at every id passed in.
     */
    private void bindText(View root, int id, Setter setter) {
        ((EditText) root.findViewById(id)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The field is read on each edit instead of being captured at bind time, so a
                // model set after construction still receives text. For example, typing "ab" after
                // setViewModel calls the setter with "a" and then with "ab".
                LogViewModel model = FragmentLoginBinding.this.viewModel;
                if (model != null) {
                    setter.set(model, s.toString());
                }
            }
        });
    }

    /**
     * Takes effect on the next edit. Text already in a field is not pushed when the model is set.
     */
    public void setViewModel(@Nullable LogViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
