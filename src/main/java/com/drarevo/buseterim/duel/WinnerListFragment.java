/*
 * Shows the duel winner list on its own: onViewCreated sets up a RecyclerView with a sticky header
 * of minimum height 250 and requests the list, and onResponse parses duello_winner_lists into
 * NewWinner entries and installs a WinnerAdapter wrapped in fade-in and scale-in animation
 * adapters.
 */
package com.drarevo.buseterim.duel;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.support.v7.widget.DefaultItemAnimator;

import com.google.gson.Gson;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BaseFragment;
import com.drarevo.buseterim.base.BaseObject;
import com.drarevo.buseterim.duel.object.NewWinner;

import it.carlom.stikkyheader.core.StikkyHeaderBuilder;
import jp.wasabeef.recyclerview.animators.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.animators.adapters.ScaleInAnimationAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WinnerListFragment extends BaseFragment {

    RecyclerView recyclerView;
    ArrayList<NewWinner> winners;
    WinnerAdapter winnerAdapter;


    private void loadWinners(){
        // No parameters are sent; the endpoint is the base URL plus the winner list path.
        sendRequest(getString(R.string.base_url) + getString(R.string.api_get_duello_winner_list),
                new HashMap<String, Object>())
                .send();
    }

    @Override
    public void onResponse(BaseObject baseObject, Map<String, Object> params, Map<String, Object> urlParams, String apiUrl) {
        if (apiUrl.equals(getString(R.string.api_get_duello_winner_list))){
            Gson gson = new Gson();
            // Replies for any other apiUrl are ignored; a matching one replaces winners and the
            // whole adapter rather than appending.
            winners = gson.fromJson(String.valueOf(baseObject.getData().get("duello_winner_lists")),
                    new WinnerListFragmentType(WinnerListFragment.this).getType());
            winnerAdapter = new WinnerAdapter(getActivity(), winners);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            AlphaInAnimationAdapter wrapperAdapter = new AlphaInAnimationAdapter(winnerAdapter);
            recyclerView.setAdapter(new ScaleInAnimationAdapter(wrapperAdapter));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts empty so winners is non-null before the first reply; the reply swaps in a new
        // list and adapter.
        winners = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getView() is already the inflated layout_list here, whose R.id.list and R.id.header must
        // both exist.
        recyclerView = (RecyclerView) getView().findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        StikkyHeaderBuilder.stickTo(recyclerView).setHeader(R.id.header, (ViewGroup) getView())
                .minHeightHeader(250).build();
        // The request is sent only after recyclerView is configured, since onResponse attaches the
        // adapter to it.
        loadWinners();
    }
}
