/*
 * Shows the current duel or, once it is decided, its winner, in a sticky header above a list of
 * past winners. onViewCreated sends two requests, the duel and the winner list, and onResponse
 * tells their replies apart by apiUrl. A duel reply with code 200 builds a header of two product
 * photos that open DuelScreenActivity for a vote; code 202 shows the first winner or, with none,
 * alerts and clears the back stack. A vote comes back through onActivityResult under request code
 * 1000 and updates the stored duel, which open_duel sends again as JSON.
 */
package com.drarevo.buseterim.duel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.keyboardsurfer.android.widget.crouton.Style;
import android.support.v7.widget.DefaultItemAnimator;

import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.google.gson.Gson;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BaseFragment;
import com.drarevo.buseterim.base.BaseObject;
import com.drarevo.buseterim.duel.activity.DuelScreenActivity;
import com.drarevo.buseterim.duel.object.Duel;
import com.drarevo.buseterim.duel.object.NewWinner;
import com.drarevo.buseterim.duel.object.Product;
import com.drarevo.buseterim.duel.object.Winner;
import com.drarevo.buseterim.utils.AnalyticsTracker;
import com.drarevo.buseterim.utils.DialogHelper;
import com.drarevo.buseterim.utils.ui.ToolbarHelper;

import it.carlom.stikkyheader.core.StikkyHeaderBuilder;
import jp.wasabeef.recyclerview.animators.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.animators.adapters.ScaleInAnimationAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DuelFragment extends BaseFragment {

    private Duel duel;
    private Typeface typeface;
    private AnalyticsTracker tracker;
    ArrayList<NewWinner> winners;
    WinnerAdapter winnerAdapter;
    RecyclerView recyclerView;

    private void loadWinners(){
        sendRequest(getString(R.string.base_url) + getString(R.string.api_get_duello_winner_list),
                new HashMap<String, Object>())
                .send();
    }

    private void showDuel(Duel duel){

        // The header sticks with a minimum height of 190, and the duel layout is added into
        // R.id.header of the fragment's root view.
        StikkyHeaderBuilder.stickTo(recyclerView).setHeader(R.id.header, (ViewGroup) getView())
                .minHeightHeader(190).build();

        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewGroup header = (ViewGroup) getView().findViewById(R.id.header);
        View parentView = inflater.inflate(R.layout.fragment_duel_header, null,
                false);
        header.addView(parentView);


        ImageOptions options = new ImageOptions();
        options.round = 100;
        options.targetWidth = 100;
        // Indexes 0 and 1 are read unconditionally, so a duel needs at least two products; title
        // and name come from the first one.
        query.id(parentView.findViewById(R.id.p1))
                .clicked(this, "open_duel").image(duel.getProducts().get(0).getProduct_photo(), options);
        query.id(parentView.findViewById(R.id.p2))
                .clicked(this, "open_duel").image(duel.getProducts().get(1).getProduct_photo(), options);

        query.id(parentView.findViewById(R.id.title))
                .text(duel.getProducts().get(0).getDuello_title()).typeface(typeface);
        query.id(parentView.findViewById(R.id.text))
                .text(duel.getProducts().get(0).getDuello_name()).typeface(typeface);
        query.id(parentView.findViewById(R.id.duel_go)).typeface(typeface).clicked(this, "open_duel");



    }

    private void showWinner(final Winner winner){

        // The winner header uses a minimum height of 10 and its own layout, added to the same
        // R.id.header.
        StikkyHeaderBuilder.stickTo(recyclerView).setHeader(R.id.header, (ViewGroup) getView()).minHeightHeader(10).build();

        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewGroup header = (ViewGroup) getView().findViewById(R.id.header);
        View parentView = inflater.inflate(R.layout.fragment_duello_header_winner, null,
                false);
        header.addView(parentView);

        ImageOptions options = new ImageOptions();
        options.round = 100;
        options.targetWidth = 100;
        // Tapping the winner photo opens that winner's profile.
        query.id(parentView.findViewById(R.id.imageView1)).image(winner.getWinner_photo(), options).clicked(new
                WinnerClickListener(DuelFragment.this, winner));
        query.id(parentView.findViewById(R.id.winner_tv))
                .text(winner.getWinner_name() + " " + winner.getWinner_lastname()).typeface(typeface).textSize(17.0F);

        // The prize photo is square (ratio 1), 120 wide with round corners of 120, and cached on
        // disk only.
        ImageOptions options2 = new ImageOptions();
        options2.fileCache = true;
        options2.memCache = false;
        options2.ratio = 1;
        options2.round = 120;
        options2.targetWidth = 120;
        query.id(parentView.findViewById(R.id.tebrik_tv)).typeface(typeface).textSize(17.0F);
        query.id(parentView.findViewById(R.id.odul_img)).image(winner.getProduct_photo(), options2);
    }

    private void loadDuel(){
        sendRequest(getString(R.string.base_url) + getString(R.string.api_get_duello),
                new HashMap<String, Object>())
                .send();
    }

    @Override
    public void onResponse(BaseObject baseObject, Map<String, Object> params, Map<String, Object> urlParams, String apiUrl) {
        if (apiUrl.equals(getString(R.string.api_get_duello))){
            Gson gson = new Gson();
            // The whole data object is parsed as a Duel before the code is checked, so duel is
            // replaced even when neither case below matches; other codes show nothing.
            duel = gson.fromJson(String.valueOf(baseObject.getData()), Duel.class);
            switch (baseObject.getCode()){
                case 200:
                    // duellos is written back to a JSON string and parsed again as a product list,
                    // which then replaces the duel's products.
                    ArrayList<Product> products = gson.fromJson(String.valueOf(duel.getDuellos()),
                            new ProductListType(DuelFragment.this).getType());
                    duel.setProducts(products);
                    showDuel(duel);
                    break;
                case 202:
                    Winner winner = null;
                    // Only a non-empty duellos array gives a winner; its first element is used and
                    // the rest are ignored.
                    if (baseObject.getData().has("duellos") && baseObject.getData().get("duellos").isJsonArray()){
                        winner = baseObject.getData().getAsJsonArray("duellos").size() > 0
                                ? gson.fromJson(String.valueOf(baseObject.getData().getAsJsonArray("duellos").get(0)),
                                new WinnerType(DuelFragment.this).getType())
                                : null;
                    }
                    if (winner == null){
                        new DialogHelper().showAlert(getActivity(), getString(R.string.alert_duel_info), Style.ALERT);
                        clearBackStack();
                    }
                    else {
                        showWinner(winner);
                    }
                    break;
            }
        }
        else if (apiUrl.equals(getString(R.string.api_get_duello_winner_list))){
            Gson gson = new Gson();
            // Each reply replaces winners and installs a new adapter, wrapped first in a fade-in
            // and then a scale-in animation adapter.
            winners = gson.fromJson(String.valueOf(baseObject.getData().get("duello_winner_lists")),
                    new DuelWinnersType(DuelFragment.this).getType());
            winnerAdapter = new WinnerAdapter(getActivity(), winners);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            AlphaInAnimationAdapter wrapperAdapter = new AlphaInAnimationAdapter(winnerAdapter);
            recyclerView.setAdapter(new ScaleInAnimationAdapter(wrapperAdapter));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_duel, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ToolbarHelper toolbarHelper = new ToolbarHelper();
        toolbarHelper.setup(getActivity(), getActionBar(), getString(R.string.title_duel));
        // query is built from this view before loadDuel, since showDuel and showWinner draw
        // through it; recyclerView must also be set before either reply is handled.
        query = new AQuery(getActivity(), view);
        loadDuel();
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        loadWinners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("onfinish", requestCode + "-" + resultCode);
        // 1000 matches the request code used by open_duel; on RESULT_OK the duel is marked voted
        // and stores the product_id extra returned by the duel screen.
        if (requestCode == 1000){
            if (resultCode == Activity.RESULT_OK){
                duel.setUser_voted(1);
                duel.setProduct_id(data.getStringExtra("product_id"));
            }
        }
    }

    public void open_duel(View v){
        Intent intent = new Intent(getActivity(), DuelScreenActivity.class);
        Gson gson = new Gson();
        // The duel goes over as JSON under the duel extra, carrying any vote recorded by
        // onActivityResult.
        intent.putExtra("duel", gson.toJson(duel));
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen view is tracked once per fragment creation, not per view creation.
        tracker = new AnalyticsTracker(getActivity());
        tracker.trackScreen(getString(R.string.ga_screen_duel));

        // One typeface from the asset path named in the font resource is shared by both header
        // layouts.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.font));
    }
}
