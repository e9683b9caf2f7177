/*
 * Maps an inflated layout to its binding object. Only fragment_login yields a binding, a
 * FragmentLoginBinding built around the single root view. Every other lookup returns null or zero.
 */
package androidx.databinding;

import android.view.View;

import com.topxsplus.topxsiptv.R;
import com.zenvizo.xtreamproiptv.databinding.FragmentLoginBinding;

/**
 * Written by hand in place of the data binding compiler's output: DataBindingUtil asks it for
 * the binding of an inflated layout. fragment_login is the one bound layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The root view goes straight to the binding, which finds its EditTexts by id. Any other
        // layout id gets null.
        return layoutId == R.layout.fragment_login ? new FragmentLoginBinding(component, view) : null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts with several root views never get a binding here.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // No tag is ever resolved to a layout, so 0 comes back for every tag.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
