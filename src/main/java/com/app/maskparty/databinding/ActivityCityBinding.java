/*
 * Gives the city picker screen typed access to its search field, clear button, list and
 * SideIndexBar, filled once by ActivityCityBindingImpl. inflate creates the tree from the city
 * layout with the default binding component. bind() works on an existing tree and is the path to
 * use when the view was inflated by other means.
 */
package com.app.maskparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.app.maskparty.R;
import com.app.maskparty.ui.view.SideIndexBar;

public abstract class ActivityCityBinding extends ViewDataBinding {
  @NonNull public final TextView btnEditClear;
  @NonNull public final EditText etSearch;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final SideIndexBar sideIndex;

  protected ActivityCityBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnEditClear, EditText etSearch, RecyclerView recyclerView, SideIndexBar sideIndex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEditClear = btnEditClear;
    this.etSearch = etSearch;
    this.recyclerView = recyclerView;
    this.sideIndex = sideIndex;
  }

  @NonNull
  public static ActivityCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a root with attachToRoot false lets the layout_ attributes of the layout's root
    // produce that parent's layout parameters without adding the view to it.
    return ViewDataBinding.<ActivityCityBinding>inflateInternal(inflater, R.layout.activity_city, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCityBinding bind(@NonNull View view) {
    return (ActivityCityBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_city);
  }
}
