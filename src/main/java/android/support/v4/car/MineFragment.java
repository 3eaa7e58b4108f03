/*
 * Inflates the mine tab and wires four rows. The first opens FeedBackActivity, and the other three
 * call BaseWebViewActivity.start with 1, 2 and 3 in row order. Every listener resolves the host
 * activity only when its row is tapped.
 */
package android.support.v4.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvolix.aq.mainlibrary.base.BaseFragment;
import com.pelvolix.aq.redpag.activity.ui.BaseWebViewActivity;
import com.pelvolix.aq.redpag.activity.ui.FeedBackActivity;
import com.squaredance.ddgcw.R;

/**
 * The mine tab: feedback, then the user agreement, privacy policy and withdrawal rules pages.
 */
public class MineFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // requireActivity runs at click time and throws IllegalStateException if the fragment is
        // no longer attached to an activity.
        view.findViewById(R.id.mine_feedback).setOnClickListener(v ->
                startActivity(new Intent(requireActivity(), FeedBackActivity.class)));
        // The int passed to start is the only thing that tells these three rows apart, so changing
        // it changes which page the row opens.
        view.findViewById(R.id.mine_user_agreement).setOnClickListener(v ->
                BaseWebViewActivity.start(requireActivity(), 1));
        view.findViewById(R.id.mine_privacy_policy).setOnClickListener(v ->
                BaseWebViewActivity.start(requireActivity(), 2));
        view.findViewById(R.id.mine_withdraw_rules).setOnClickListener(v ->
                BaseWebViewActivity.start(requireActivity(), 3));
        return view;
    }
}
