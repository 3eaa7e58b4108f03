/*
 * Inflates the zixun tab layout and puts the zixun_empty string into its empty-state view. The tab
 * shows nothing else.
 */
package android.support.v4.car;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvolix.aq.mainlibrary.base.BaseFragment;
import com.pelvolix.aq.mainlibrary.view.EmptyView;
import com.squaredance.ddgcw.R;

/**
 * The zixun tab.
 */
public class ZixunFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zixun, container, false);
        // Searches the view that was just inflated, because getView stays null until onCreateView
        // returns.
        EmptyView emptyView = findView(R.id.zixun_empty_view, view);
        emptyView.setEmptyText(getString(R.string.zixun_empty));
        return view;
    }
}
