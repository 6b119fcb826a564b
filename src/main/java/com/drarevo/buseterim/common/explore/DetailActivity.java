/*
 * Opens one content item full screen. onCreate reads the "id" and "type" intent extras,
 * createFragment maps the type string to a detail fragment built from the numeric id, and that
 * fragment is added into R.id.container. Without extras, or without an "id" key, the activity
 * finishes at once. The id travels as a String in the extras and is parsed to int only when the
 * fragment is created.
 */
package com.drarevo.buseterim.common.explore;

import android.os.Bundle;

import com.androidquery.AQuery;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BaseActivity;
import com.drarevo.buseterim.base.BaseFragment;
import com.drarevo.buseterim.blog.calendar.fragment.CalendarDetailFragment;
import com.drarevo.buseterim.blog.style_me_buse.choose_color.ColorDetailFragment;
import com.drarevo.buseterim.blog.style_me_buse.dress_according_to_the_mode.fragment.ModeContentFragment;
import com.drarevo.buseterim.blog.style_me_buse.what_to_wear_in_this_weather.WeatherFragment;
import com.drarevo.buseterim.blog.travel_notes.detail.TravelNoteFragment;
import com.drarevo.buseterim.feed.detail.FeedDetailFragment;
import com.drarevo.buseterim.style_of_the_week.view.StyleWeekDetailFragment;

public class DetailActivity extends BaseActivity {

    private String itemId;
    private String itemType;

    /**
     * Compares itemType against seven fixed strings and passes Integer.parseInt(itemId) to the
     * matching factory. itemType must not be null, and itemId must be a decimal integer or
     * parseInt throws NumberFormatException. Any other type, e.g. "video", returns null.
     */
    private BaseFragment createFragment(String itemId, String itemType) {
        BaseFragment baseFragment = null;
        if (        itemType.equals("calendar") ) {
            baseFragment = CalendarDetailFragment.newInstance(Integer.parseInt(itemId));
        }else if (  itemType.equals("weather") ){
            baseFragment = WeatherFragment.newInstance(Integer.parseInt(itemId));
        }else if (  itemType.equals("blog") ){
            baseFragment = StyleWeekDetailFragment.newInstance(Integer.parseInt(itemId));
        }else if (  itemType.equals("color") ){
            baseFragment = ColorDetailFragment.newInstanceById(Integer.parseInt(itemId));
        }else if (  itemType.equals("mode") ){
            baseFragment = ModeContentFragment.newInstance(Integer.parseInt(itemId));
        }else if (  itemType.equals("travel") ){
            baseFragment = TravelNoteFragment.newInstanceById(Integer.parseInt(itemId));
        }else if (  itemType.equals("feed") ) {
            baseFragment = FeedDetailFragment.newInstance(Integer.parseInt(itemId));
        }
        return baseFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        query = new AQuery(this);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            if(bundle.containsKey("id")) {
                itemId = bundle.getString("id");
                itemType = bundle.getString("type");
                BaseFragment baseFragment = createFragment(itemId, itemType);
                // A null fragment, from an unrecognised type, is not added, so the activity stays
                // open with an empty container.
                if (baseFragment != null) {
                    getSupportFragmentManager().beginTransaction().add(R.id.container, baseFragment).commit();
                }
            } else {
                finish();
            }
        }else {
            finish();
        }
    }
}
