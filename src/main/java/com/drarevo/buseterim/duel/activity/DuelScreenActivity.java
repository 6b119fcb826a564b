/*
 * Shows one duel between two products, lets the user vote for either, and reports the chosen
 * product back to the calling activity. onCreate runs initViews and setupScrollButtons, then
 * decodes the Gson "duel" extra into the duel field and passes that same object to showDuel, which
 * wires the two vote listeners. A vote goes out through submitVote, and onResponse then marks the
 * shared Duel as voted, which turns later vote clicks into an alert.
 */
package com.drarevo.buseterim.duel.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.google.gson.Gson;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BaseActivity;
import com.drarevo.buseterim.base.BaseObject;
import com.drarevo.buseterim.duel.object.Duel;
import com.drarevo.buseterim.duel.object.Product;
import com.drarevo.buseterim.utils.AnalyticsTracker;
import com.drarevo.buseterim.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DuelScreenActivity extends BaseActivity {

    AQuery aq;
    private Typeface typeface;
    AnalyticsTracker tracker;
    /**
     * Set only when the intent carries extras; both vote listeners hold this same instance.
     */
    private Duel duel;

    @Override
    public void onResponse(BaseObject bo, Map<String, Object> params, Map<String, Object>
            urlParams, String action) {
        // Only the vote endpoint's response is handled; other actions have no effect here.
        if (action.equals(getString(R.string.api_post_duello_vote))) {
            ImageView img = (ImageView) findViewById(R.id.imageView1);
            img.setVisibility(View.VISIBLE);
            Animation zoomin = AnimationUtils.loadAnimation(this, R.anim.zoom_out);
            img.setAnimation(zoomin);
            Bundle bundle = new Bundle();
            // The caller receives the voted product id under product_id along with RESULT_OK.
            bundle.putString("product_id", params.get("product_id").toString());
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            // Marking the shared Duel as voted makes both vote listeners show the alert instead of
            // sending another vote.
            duel.setUser_voted(1);
            duel.setProduct_id(params.get("product_id").toString());
            // Highlights whichever of the two products matches the voted id; if neither matches,
            // nothing is highlighted.
            if (duel.getProducts().get(0).getProduct_id().equals(params.get("product_id")
                    .toString())) {
                try {
                    aq.id(R.id.first_rel).background(R.drawable.bg_duel_selected);
                    aq.id(R.id.duello_btn1).image(R.drawable.bg_duel_btn_selected);
                } catch (Exception e) {

                }

            } else if (duel.getProducts().get(1).getProduct_id().equals(params.get
                    ("product_id").toString())) {
                try {
                    aq.id(R.id.second_rel).background(R.drawable.bg_duel_selected);
                    aq.id(R.id.duello_btn2).image(R.drawable.bg_duel_btn_selected);
                } catch (Exception e) {

                }

            }

        }
    }

    public void showDuel(final Duel duel) {
        showProducts(duel.getProducts());
        // Re-applies the highlight for a vote already recorded in the duel by matching its
        // product_id against both products; needs at least two products.
        if (duel.getProducts().get(0).getProduct_id().equals(duel.getProduct_id())) {
            aq.id(R.id.first_rel).backgroundColor(Color.parseColor("#99ba1385"));
            aq.id(R.id.duello_btn1).image(R.drawable.bg_duel_btn_selected);
        } else if (duel.getProducts().get(1).getProduct_id().equals(duel.getProduct_id())) {
            aq.id(R.id.second_rel).backgroundColor(Color.parseColor("#99ba1385"));
            aq.id(R.id.duello_btn2).image(R.drawable.bg_duel_btn_selected);
        }

        aq.id(R.id.duello_btn1).clicked(new FirstVoteClickListener(this, duel));
        aq.id(R.id.duello_btn2).clicked(new SecondVoteClickListener(this, duel));

    }

    public void submitVote(String product_id, String duello_id) {
        Map<String, Object> params = new HashMap<>();
        // onResponse reads product_id back from its params argument, so these key names must stay
        // in step with it.
        params.put("duello_id", duello_id);
        params.put("product_id", product_id);
        sendRequest(getString(R.string.base_url) + getString(R.string.api_post_duello_vote),
                params).send();
    }

    public void showProducts(ArrayList<Product> products) {
        aq.id(R.id.tv1).text(products.get(0).getDuello_title());
        // The title and duel name come only from the first product.
        aq.id(R.id.duello_str1).text(products.get(0).getDuello_name()).typeface(typeface).textSize(14.0f).textColor(Color
                .parseColor
                        ("#EEEEEE"));
        ImageOptions options = new ImageOptions();
        DisplayUtils displayUtils = new DisplayUtils();
        // Corner radius is 20 dp converted to pixels for this device; images go to the file cache
        // but not the memory cache.
        options.round = displayUtils.dpToPx(getApplicationContext(), 20);
        options.fileCache = true;
        options.memCache = false;
        options.targetWidth = 300;
        aq.id(R.id.img_duello1).image(products.get(0).getProduct_photo(), options).clicked
                (new FirstImageZoomListener(this, products));
        aq.id(R.id.img_duello2).image(products.get(1).getProduct_photo(), options).clicked
                (new SecondImageZoomListener(this, products));
        aq.id(R.id.imageView1).clicked(new HideImageListener(this));
    }


    /**
     * Must run before setupScrollButtons and showDuel, which both use aq and typeface.
     */
    public void initViews() {
        this.typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font));
        aq = new AQuery(this);
        tracker = new AnalyticsTracker(getApplicationContext());
        tracker.trackScreen(getString(R.string.ga_screen_duel));
    }

    public void setupScrollButtons() {
        aq.id(R.id.tv1).typeface(typeface).textSize(18.0f).textColor(Color.WHITE);
        aq.id(R.id.down).clicked(new ScrollDownListener(this));
        aq.id(R.id.up).clicked(new ScrollUpListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duel_screen);
        getSupportActionBar().hide();
        initViews();
        setupScrollButtons();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            duel = new Gson().fromJson(bundle.getString("duel"), Duel.class);
            showDuel(duel);
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, gained or lost, and gives imageView2 the current height of
        // the first vote button.
        int height = aq.id(R.id.duello_btn1).getView().getHeight();
        aq.id(R.id.imageView2).height(height, false);
    }


}
