/*
 * Shows what to wear for the current weather. It finds the device location, then asks the server
 * for either one weather detail (when a positive id was passed in) or the weather list, and fills
 * the screen from the parsed result. Control runs from onViewCreated to fetchLocation, to
 * WeatherLocationListener, to requestWeather, to onResponse and finally to populateViews. The
 * helper classes in this package share the fragment's package-private fields: the location
 * listener writes cityTown and district, and the click listeners read weather and tracker. Likes
 * appear at once through toggleLike, and LikeRequestCallback reverts them when the request fails.
 */
package com.drarevo.buseterim.blog.style_me_buse.what_to_wear_in_this_weather;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BackStackFragment;
import com.drarevo.buseterim.base.BaseFragment;
import com.drarevo.buseterim.base.BaseObject;
import com.drarevo.buseterim.blog.style_me_buse.what_to_wear_in_this_weather.object.Weather;
import com.drarevo.buseterim.common.comments.adapter.PhotoPagerAdapter;
import com.drarevo.buseterim.utils.AnalyticsTracker;
import com.drarevo.buseterim.utils.DialogHelper;
import com.drarevo.buseterim.utils.ExploreLinkSpan;
import com.drarevo.buseterim.utils.NetworkChecker;
import com.drarevo.buseterim.utils.date.TimeFormatter;
import com.drarevo.buseterim.utils.location.LocationFinder;
import com.drarevo.buseterim.utils.ui.LoadingDialog;
import com.drarevo.buseterim.utils.ui.ToolbarHelper;
import com.viewpagerindicator.CirclePageIndicator;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fragment that shows the weather detail with its photos, likes and comments.
 */

public class WeatherFragment extends BaseFragment {

    /**
     * Created in onCreate and reused by every click listener, so the listeners must not run before
     * onCreate.
     */
    AnalyticsTracker tracker;
    private Typeface typeface;
    /**
     * Stays null until onResponse parses a result. Every method that reads it runs only after that
     * point.
     */
    Weather weather;
    /**
     * Filled by WeatherLocationListener from the first geocoded address. If no address comes back,
     * both this field and district stay empty, and the place line shows just ",".
     */
    String cityTown ="";
    String district = "";
    /**
     * A value of 0, whether the default or a missing argument, selects the list request; any
     * positive value selects the detail request for that id.
     */
    private int weatherId = 0;

    /**
     * Wraps every "#word" in the text with an ExploreLinkSpan. lastIndex marks where the previous
     * tag ended, and each tag is found again by searching the rest of the text from there. For
     * example, with "Sunny #sun and #sun", the first match starts at 6, so its span covers 6 to 10
     * and lastIndex becomes 10. The second search runs over " and #sun", finds the tag at offset
     * 5, and places the span at 15 to 19.
     */
    private SpannableString linkifyHashtags(String description){
        SpannableString spannableString = new SpannableString(description);


        Pattern pattern = Pattern.compile("#(\\w+)");
        Matcher matcher = pattern.matcher(description);
        int lastIndex = 0;
        while(matcher.find()){
            String s = description.substring(lastIndex);
            ExploreLinkSpan span = new ExploreLinkSpan(matcher.group(),"weather",getActivity());

            String hashtag = matcher.group();
            int indexOf = s.indexOf(hashtag);

            int startPosition = indexOf + lastIndex;
            int end = indexOf + lastIndex + matcher.group().length();
            spannableString.setSpan(span,startPosition,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            lastIndex += s.indexOf(matcher.group()) + matcher.group().length();

        }

        return spannableString;
    }


    /**
     * Passes the id through the argument bundle, so onCreate can read it back when the fragment is
     * recreated.
     */
    public static WeatherFragment newInstance(int weatherId){
        WeatherFragment fragment = new WeatherFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("weather_id", weatherId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracker = new AnalyticsTracker(getActivity());
        tracker.trackScreen(getString(R.string.ga_screen_what_to_wear_in_this_weather));
        typeface = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.font));
        // Without arguments, weatherId stays 0 and the screen loads the list.
        if (getArguments() != null) {
            weatherId = getArguments().getInt("weather_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_what_to_wear_in_this_weather,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new ToolbarHelper()
                .setupToolbar(getActivity(),getActionBar(),getString(R.string.title_weather));
        // The AQuery instance is bound to this view and used by every later view update, so it
        // must exist before any response arrives.
        query = new AQuery(getActivity(),view);
        // Location is fetched for a detail too, because requestWeather always sends latitude and
        // longitude.
        fetchLocation();
    }

    /**
     * With no connection, the method shows an alert and stops, so no request is made and the
     * weather container is never shown. Otherwise it opens a loading dialog, which the location
     * listener dismisses when a result comes in.
     */
    private void fetchLocation() {
        NetworkChecker networkChecker = new NetworkChecker();
        if(!networkChecker.isConnected(getActivity())){
            new DialogHelper().showAlert(getActivity(),getString(R.string.alert_weather_info), Style.ALERT);
        }else{
            LoadingDialog loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.show();
            LocationFinder locationFinder = new LocationFinder();
            // With no provider on there is no callback, so the failure is reported at once.
            if(!locationFinder.startLocating(getActivity(), new WeatherLocationListener(this,loadingDialog), 500))
                new WeatherLocationListener(this,loadingDialog).onLocationResult(null, false);
        }
    }

    /**
     * Chooses the endpoint from weatherId: a positive id asks for that detail, and anything else
     * asks for the list. Both requests carry the coordinates as strings.
     */
    void requestWeather(String lat,String lng) {
        Map<String,Object> params = new HashMap<String,Object>();
        if(weatherId >0){
            params.put("weather_id",weatherId);
        }
        params.put("latitude",lat);
        params.put("longitude",lng);
        if(weatherId >0){
            params.put("weather_id",weatherId);
            sendRequest(getString(R.string.base_url) + getString(R.string.api_get_weather_detail),
                    params)
                    .send();
        }else {
            sendRequest(getString(R.string.base_url)+getString(R.string.api_get_list_weather),params)
                    .send();
        }
    }

    /**
     * Requires a non-null weather; onResponse calls this method only after its null checks. Click
     * listeners are attached last, so a tap can only reach a fully filled screen.
     */
    private void populateViews() {
        updateWeatherViews();
        ViewPager viewPager = (ViewPager) getView().findViewById(R.id.view_pager);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager.setAdapter(new PhotoPagerAdapter(getActivity(),weather.getPhotos()));
        CirclePageIndicator circlePageIndicator = (CirclePageIndicator)getView().findViewById(R.id.indicator);
        circlePageIndicator.setOverScrollMode(View.OVER_SCROLL_NEVER);
        circlePageIndicator.setViewPager(viewPager);

        // LinkMovementMethod lets the text view pass taps on to the link spans added by
        // linkifyHashtags.
        query.id(R.id.description)
                .text(linkifyHashtags(weather.getDescription()))
                .textSize(15)
                .textColor(getResources().getColor(R.color.bt_black))
                .typeface(typeface)
                .getTextView()
                .setMovementMethod(LinkMovementMethod.getInstance());

        query.id(R.id.like_number_tv)
                .text(String.valueOf(weather.getVote_count()))
                .textSize(18)
                .textColor(getActivity().getResources().getColor(R.color.bt_pink))
                .typeface(typeface);

        query.id(R.id.comments_number_tv)
                .text(String.valueOf(weather.getTotal_comment_count()))
                .textSize(18)
                .textColor(getActivity().getResources().getColor(R.color.bt_pink))
                .typeface(typeface);
        // The button toggles the like, while the surrounding row opens the like list.
        query.id(R.id.like_btn).clicked(new LikeClickListener(this));
       query.id(R.id.like_rl).clicked(new LikeListClickListener(this));
        // Sets the button's initial look from the loaded voted flag.
        updateLikeButton();
        setCommentListeners();
        setShareListener();
    }

    /**
     * update weather info
     */
    private void updateWeatherViews() {
        // Picks the forecast image by exact match of the icon text against five fixed labels. Any
        // other text leaves the image unchanged.
        if(weather.getIcon().equals("Güneşli")){
            query.id(getView().findViewById(R.id.forecast_img))
                    .image(R.drawable.icon_sun);
        }else  if(weather.getIcon().equals("Parçalı Bulutlu")){
            query.id(getView().findViewById(R.id.forecast_img))
                    .image(R.drawable.icon_cloudy);
        }else  if(weather.getIcon().equals("Yağmurlu")){
            query.id(getView().findViewById(R.id.forecast_img))
                    .image(R.drawable.icon_rainy);
        }else  if(weather.getIcon().equals("Bulutlu")){
            query.id(getView().findViewById(R.id.forecast_img))
                    .image(R.drawable.icon_cloud);
        }else  if(weather.getIcon().equals("Karlı")){
            query.id(getView().findViewById(R.id.forecast_img))
                    .image(R.drawable.icon_snow);
        }
        // The second line shows the current device time from TimeFormatter, not a time taken from
        // the weather data.
        query.id(getView().findViewById(R.id.mekan_tv))
        .text(cityTown+","+district+"\n"+new TimeFormatter(getActivity()).getFormattedNow())
                .typeface(typeface)
                .textSize(17)
                .textColor(getActivity().getResources().getColor(R.color.bt_black));
        // The temperature is shown exactly as received, followed by a degree sign.
        query.id(getView().findViewById(R.id.derece_tv))
                .text(weather.getTemperature()+"°")
                .typeface(typeface)
                .textSize(50)
                .textColor(getActivity().getResources().getColor(R.color.bt_black));

        query.id(getView().findViewById(R.id.hava_durumu_tv))
                .text(weather.getIcon())
                .typeface(typeface)
                .textSize(20)
                .textColor(getActivity().getResources().getColor(R.color.bt_black));

        query.id(getView().findViewById(R.id.label_tv))
                .text(getActivity().getResources().getString(R.string.hava_oneri_str))
                .typeface(typeface)
                .textSize(15)
                .textColor(getActivity().getResources().getColor(R.color.bt_black));
    }

    /**
     * Updates the screen first, then posts the like with the weather id as both params and extra
     * params. If the post fails, LikeRequestCallback calls toggleLike again to undo the change.
     */
    final void likeWeather(){
        toggleLike();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("weather_id", weather.getId());
        LikeRequestCallback likeRequestCallback = new LikeRequestCallback(this,getActivity());
        likeRequestCallback.prepare(getString(R.string.base_url)+getString(R.string.api_post_like_weather), params, params)
                .setLoading(false)
                .send();
    }
    /**
     * Flips the voted flag and moves the count to match. For example, flag 0 and count 12 become 1
     * and 13, and a second call returns them to 0 and 12. Any flag other than 1 counts as not
     * voted.
     */
    final void toggleLike(){
        if(weather.getIs_user_voted() == 1){
            weather.setIs_user_voted(0);
            weather.setVote_count(weather.getVote_count() - 1);
        }else{
            weather.setIs_user_voted(1);
            weather.setVote_count(weather.getVote_count() + 1);
        }
        // Only the count text and the button are redrawn; no other view depends on the voted flag.
        query.id(R.id.like_number_tv).text(String.valueOf(weather.getVote_count()));
        updateLikeButton();
    }


    private void updateLikeButton(){
        if(weather.getIs_user_voted() == 1){
            query.id(R.id.like_btn).background(R.drawable.liked_btn);
        }else{
            query.id(R.id.like_btn).background(R.drawable.like_btn);
        }
    }

    private void setCommentListeners(){
        query.id(R.id.comments_rl).clicked(new CommentsClickListener(this));
        query.id(R.id.comment_btn).clicked(new CommentButtonClickListener(this));
    }

    /**
     * Also shrinks the share button's text to 11.
     */
    private void setShareListener(){
        query.id(R.id.share_btn).textSize(11).clicked(new ShareClickListener(this));
    }

    /**
     * Chooses how to parse by which endpoint answered. Each branch resets weather to null before
     * parsing, so a failed parse always reaches the alert-and-back path instead of reusing an
     * earlier result.
     */
    @Override
    public void onResponse(BaseObject baseObject, Map<String, Object> params, Map<String, Object> extraParams, String url) {
        // The container becomes visible before parsing, so it is shown even when parsing fails and
        // the screen is about to close.
        query.id(R.id.weather_container).visible();
        Gson gson = new Gson();
        if(url.equals(getString(R.string.api_get_list_weather))){
            weather = null;
            // Only the first element of a non-empty "weathers" array is used. An empty array
            // leaves weather null.
            if(baseObject.getData().get("weathers").isJsonArray()) {
                weather = (baseObject.getData().getAsJsonArray("weathers").size() > 0) ?

                        gson.fromJson(String.valueOf(baseObject.getData()
                                .getAsJsonArray("weathers").get(0)),
                                new WeatherListTypeToken(this).getType())
                        : null;
            }
            if(weather == null){
                new DialogHelper().showAlert(getActivity(),getString(R.string.alert_weather_info), Style.ALERT);
                // Leaves the screen only when it is hosted inside a BackStackFragment; otherwise
                // just the alert is shown.
                if(getParentFragment() instanceof BackStackFragment) ((BackStackFragment)getParentFragment()).popBackStack();
                return;
            }
            populateViews();

        }else if(url.equals(getString(R.string.api_get_weather_detail))){
            weather = null;
            // The detail must be a JSON object under "detail"; anything else leaves weather null.
            if(baseObject.getData().has("detail") && baseObject.getData().get("detail").isJsonObject()) {
                weather = gson.fromJson(String.valueOf(baseObject.getData().getAsJsonObject("detail")),
                        new WeatherTypeToken(this).getType());
            }
            if(weather == null){
                new DialogHelper().showAlert(getActivity(),getString(R.string.alert_weather_info), Style.ALERT);
                if(getParentFragment() instanceof BackStackFragment) ((BackStackFragment)getParentFragment()).popBackStack();
                return;
            }
            populateViews();

        }
    }
}
