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

/**
 * Shows a two-product duel passed as JSON in the "duel" extra and lets the user vote for one
 * product.
 */
public class DuelScreenActivity extends BaseActivity {

    AQuery aq;
    private Typeface typeface;
    AnalyticsTracker tracker;
    private Duel duel;

    /**
     * Only the vote action is handled. The voted product id comes from the request parameters, not
     * from the response body.
     */
    @Override
    public void onResponse(BaseObject bo, Map<String, Object> urlParams, Map<String, Object>
            postParams, String action) {
        if (action.equals(getString(R.string.api_post_duello_vote))) {
            ImageView img = (ImageView) findViewById(R.id.imageView1);
            img.setVisibility(View.VISIBLE);
            Animation zoomin = AnimationUtils.loadAnimation(this, R.anim.zoom_out);
            img.setAnimation(zoomin);
            Bundle bundle = new Bundle();
            // The caller gets the voted product id back with RESULT_OK.
            bundle.putString("product_id", urlParams.get("product_id").toString());
            Intent mIntent = new Intent();
            mIntent.putExtras(bundle);
            setResult(RESULT_OK, mIntent);
            // The vote listeners hold this same Duel instance, so marking it as voted makes later
            // taps show the alert instead of sending another request.
            duel.setUser_voted(1);
            duel.setProduct_id(urlParams.get("product_id").toString());
            // Only a product whose id matches is highlighted. An id matching neither product
            // leaves the views unchanged.
            if (duel.getProducts().get(0).getProduct_id().equals(urlParams.get("product_id")
                    .toString())) {
                try {
                    aq.a(R.id.first_rel).h(R.drawable.bg_duel_selected);
                    aq.a(R.id.duello_btn1).f(R.drawable.bg_duel_btn_selected);
                } catch (Exception e) {

                }

            } else if (duel.getProducts().get(1).getProduct_id().equals(urlParams.get
                    ("product_id").toString())) {
                try {
                    aq.a(R.id.second_rel).h(R.drawable.bg_duel_selected);
                    aq.a(R.id.duello_btn2).f(R.drawable.bg_duel_btn_selected);
                } catch (Exception e) {

                }

            }

        }
    }

    /**
     * Needs at least two products. A product already stored on the duel as voted is highlighted
     * before the listeners are attached.
     */
    public void showDuel(final Duel duel) {
        showProducts(duel.getProducts());
        if (duel.getProducts().get(0).getProduct_id().equals(duel.getProduct_id())) {
            aq.a(R.id.first_rel).i(Color.parseColor("#99ba1385"));
            aq.a(R.id.duello_btn1).f(R.drawable.bg_duel_btn_selected);
        } else if (duel.getProducts().get(1).getProduct_id().equals(duel.getProduct_id())) {
            aq.a(R.id.second_rel).i(Color.parseColor("#99ba1385"));
            aq.a(R.id.duello_btn2).f(R.drawable.bg_duel_btn_selected);
        }

        aq.a(R.id.duello_btn1).a(new FirstVoteClickListener(this, duel));
        aq.a(R.id.duello_btn2).a(new SecondVoteClickListener(this, duel));

    }

    /**
     * onResponse reads product_id back from these parameters, so the key must stay the same.
     */
    public void submitVote(String product_id, String duello_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("duello_id", duello_id);
        params.put("product_id", product_id);
        sendRequest(getString(R.string.base_url) + getString(R.string.api_post_duello_vote),
                params).a();
    }

    /**
     * Reads indices 0 and 1. Both images share one option set.
     */
    public void showProducts(ArrayList<Product> p) {
        aq.a(R.id.tv1).a((CharSequence) p.get(0).getDuello_title());
        aq.a(R.id.duello_str1).a((CharSequence) p.get(0).getDuello_name()).a(typeface).a(14.0f).d(Color
                .parseColor
                        ("#EEEEEE"));
        ImageOptions width = new ImageOptions();
        DisplayUtils displayUtils = new DisplayUtils();
        // Converts 20 dp to pixels for the current screen density.
        width.i = displayUtils.dpToPx(getApplicationContext(), 20);
        width.b = true;
        width.a = false;
        width.e = 300;
        aq.a(R.id.img_duello1).a(p.get(0).getProduct_photo(), width).a
                (new FirstImageZoomListener(this, p));
        aq.a(R.id.img_duello2).a(p.get(1).getProduct_photo(), width).a
                (new SecondImageZoomListener(this, p));
        aq.a(R.id.imageView1).a(new HideImageListener(this));
    }


    /**
     * Must run before showDuel, which uses aq and typeface.
     */
    public void initViews() {
        this.typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font));
        aq = new AQuery(this);
        tracker = new AnalyticsTracker(getApplicationContext());
        tracker.trackScreen(getString(R.string.ga_screen_duel));
    }

    public void setupScrollButtons() {
        aq.a(R.id.tv1).a(typeface).a(18.0f).d(Color.WHITE);
        aq.a(R.id.down).a(new ScrollDownListener(this));
        aq.a(R.id.up).a(new ScrollUpListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duel_screen);
        g().d();
        initViews();
        setupScrollButtons();
        // Without extras, duel stays null and no vote listeners are attached.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            duel = new Gson().fromJson(bundle.getString("duel"), Duel.class);
            showDuel(duel);
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Views have been laid out once the window has focus, so the button has a measured height
        // here. This runs on every focus change.
        int height = aq.a(R.id.duello_btn1).b().getHeight();
        aq.a(R.id.imageView2).b(height, false);
    }


}
