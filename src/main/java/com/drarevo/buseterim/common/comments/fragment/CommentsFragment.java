package com.drarevo.buseterim.common.comments.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.MultiAutoCompleteTextView;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BaseFragment;
import com.drarevo.buseterim.base.BaseObject;
import com.drarevo.buseterim.common.comments.adapter.CommentAdapter;
import com.drarevo.buseterim.common.comments.adapter.MentionAdapter;
import com.drarevo.buseterim.common.comments.object.Comment;
import com.drarevo.buseterim.common.comments.object.Mention;
import com.drarevo.buseterim.user.login.object.UserData;
import com.drarevo.buseterim.utils.AnalyticsTracker;
import com.drarevo.buseterim.utils.DialogHelper;
import com.drarevo.buseterim.utils.ui.ToolbarHelper;
import com.drarevo.buseterim.utils.ui.swiperefresh.SwipeRefreshLayoutBottom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * Comments fragment class. This fragment shows all comments about any post or status in the application.
 */
public class CommentsFragment extends BaseFragment {

  UserData user;
  private Typeface typeface;
  ListView commentsView;
  ArrayList<Comment> comments;
  private CommentAdapter commentAdapter;
  SwipeRefreshLayoutBottom swipeRefresh;
  boolean allLoaded;

  String postId;
  private String getCommentsPath;
  private String postCommentPath;
  String deleteCommentPath;

  private ArrayList<Mention> mentions;
  private MentionAdapter mentionAdapter;

  private Map<String, Object> requestParams;
  private MultiAutoCompleteTextView commentInput;
  private AnalyticsTracker tracker;

  /**
   * Separates mentions from the comment before posting to server
   * @param comment Comment to find mentions in it
   * @return A string of mention ids comma-separated.
   */
  private String getMentionIds(String comment) {
    String result = "";
    ArrayList<String> foundMatches = new ArrayList<>();

    // \w+ stops at the first non-word character, so "@ann." yields the name "ann".
    Pattern pattern = Pattern.compile("@(\\w+)");
    Matcher matcher = pattern.matcher(comment);

    while (matcher.find()){
      String mention = matcher.group();
      mention = mention.substring(1);

      // Each name counts once, and only if it resolves to an id in mentions; unknown names add
      // nothing, so a comment without known names yields "".
      if(!foundMatches.contains(mention) && !getUserIdByUsername(mention).equals("")) {
        foundMatches.add(mention);
        if (result.equals("")) {
          result = getUserIdByUsername(mention);
        } else {
          // New ids are prepended, so the result is in reverse order of first appearance: "@ann
          // @bob" with ids 7 and 9 gives "9,7".
          result = getUserIdByUsername(mention) + "," + result;
        }
      }
    }
    return result;
  }

  /**
   * Init the views
   */
  private void initViews() {
    // One map serves every page request; loadComments overwrites all three keys each time.
    requestParams = new HashMap<>();
    swipeRefresh = (SwipeRefreshLayoutBottom) getView().findViewById(R.id.sr_comments);
    swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.primary), getResources().getColor(R.color.bt_green),
        getResources().getColor(R.color.bt_pink), getResources().getColor(R.color.bt_green));

    commentsView = (ListView) getView().findViewById(R.id.lv_comments);
    commentAdapter = new CommentAdapter(getActivity(), comments, mentions);
    commentsView.setAdapter(commentAdapter);

    query.id(R.id.send_comment_btn).clicked(this, "send_comment").clickable(true);
    commentInput = (MultiAutoCompleteTextView) getView().findViewById(R.id.comment_edt);
    commentInput.setTokenizer(createTokenizer());
    query.id(R.id.comment_edt).typeface(typeface).textSize(18.0F).textColor(getResources().getColor(R.color.bt_black));

    swipeRefresh.setOnRefreshListener(new RefreshListener(this));

    loadComments(false);
    initScrollListener();
    initLongClickListener();
  }

  /**
   * Read the arguments from the intent bundle and set the fields of the fragment respectively
   * @param bundle Arguments sent from the previous screen.
   */
  private void readArguments(Bundle bundle) {

    // Keys are checked in this order and the first present one wins; with none present, postId and
    // all paths stay null.
    if (bundle.containsKey("calendar_id")) {
      postId = bundle.getString("calendar_id");
      getCommentsPath = getString(R.string.api_get_calendar_comments);
      postCommentPath = getString(R.string.api_post_calendar_comment);
      deleteCommentPath = getString(R.string.api_post_calendar_delete_comment);
    } else if (bundle.containsKey("weather_id")) {
      postId = bundle.getString("weather_id");
      getCommentsPath = getString(R.string.api_get_weather_comments);
      postCommentPath = getString(R.string.api_post_weather_comment);
      deleteCommentPath = getString(R.string.api_post_weather_delete_comment);
    } else if(bundle.containsKey("blog_id")) {
      postId = bundle.getString("blog_id");
      getCommentsPath = getString(R.string.api_get_blog_comments);
      postCommentPath = getString(R.string.api_post_blog_comment);
      deleteCommentPath = getString(R.string.api_post_blog_delete_comment);
    } else if (bundle.containsKey("color_id")) {
      postId = bundle.getString("color_id");
      getCommentsPath = getString(R.string.api_get_color_comments);
      postCommentPath = getString(R.string.api_post_color_comment);
      deleteCommentPath = getString(R.string.api_post_color_delete_comment);
    } else if (bundle.containsKey("mode_id")) {
      postId = bundle.getString("mode_id");
      getCommentsPath = getString(R.string.api_get_mode_comments);
      postCommentPath = getString(R.string.api_post_mode_comment);
      deleteCommentPath = getString(R.string.api_post_mode_delete_comment);
    } else if (bundle.containsKey("travel_id")) {
      postId = bundle.getString("travel_id");
      getCommentsPath = getString(R.string.api_get_travel_comments);
      postCommentPath = getString(R.string.api_post_travel_comment);
      deleteCommentPath = getString(R.string.api_post_travel_delete_comment);
    } else if (bundle.containsKey("feed_id")) {
      postId = bundle.getString("feed_id");
      getCommentsPath = getString(R.string.api_get_feed_comments);
      postCommentPath = getString(R.string.api_post_feed_comment);
      deleteCommentPath = getString(R.string.api_post_feed_delete_comment);
    }
  }

  /**
   * Request comment API
   * @param isRefreshing Determines the swipe refresh is still running or not.
   */
  void loadComments(boolean isRefreshing) {
    // Refresh empties both lists so the offset becomes 0 and the response reloads mentions.
    if (isRefreshing) {
      comments.clear();
      mentions.clear();
      commentAdapter.notifyDataSetChanged();
    }
    requestParams.put("limit", getString(R.string.comments_limit));
    // The offset is the number of comments already held; with 20 held the next page starts at 20.
    requestParams.put("offset", comments.size());
    requestParams.put("post_id", postId);
    // A progress indicator is shown only when the swipe refresh spinner is not already running.
    sendRequest(getString(R.string.base_url) + getCommentsPath, requestParams).setLoading(!isRefreshing).send();
  }

  /**
   * Replace the mentions with a tag that could be used in the API backend application.
   * @param comment Comment to search for mentions
   * @return The corrected comment, all mentions added with <id></id> tags.
   */
  private String replaceMentionsWithTags(String comment) {
    String result = comment;
    ArrayList<String> mentionsNames = extractMentionNames(comment);
    Pattern pattern = Pattern.compile("@(\\w+)");
    Matcher matcher = pattern.matcher(comment);

    while (matcher.find()){
      String mention = matcher.group();
      mention = mention.substring(1);

      // "@ann" with id 7 becomes "<id>7</id>"; names with no id stay as typed.
      if(mentionsNames.contains(mention) && !getUserIdByUsername(mention).equals("")) {
        result = result.replaceFirst(matcher.group() + "(?!\\w)", "<id>" + getUserIdByUsername(mention) + "</id>");
      }
    }

    return result;
  }

  /**
   * Finds user id by the username extracted from the comment
   * @param username Username extracted from the comment to find the user
   * @return User ID if found otherwise empty string.
   */
  private String getUserIdByUsername(String username) {
    // Linear search; the first matching username wins, and "" is returned when none matches or
    // mentions is empty.
    String result = "";
    for (int i=0; i < mentions.size(); i++) {
      if (mentions.get(i).getUsername().equals(username)) {
        result = mentions.get(i).getUser_id();
        break;
      }
    }

    return result;
  }

  /**
   * Finds mentions in the comments and extract them.
   * @param comment The comment that will be searched for possible usernames in it.
   * @return All the found mentions without @ sign in the beginning.
   */
  private ArrayList<String> extractMentionNames(String comment) {
    ArrayList<String> result = new ArrayList<>();
    Pattern pattern = Pattern.compile("@(\\w+)");
    Matcher matcher = pattern.matcher(comment);

    while (matcher.find()){
      // Duplicate names are dropped; order of first appearance is kept.
      if(!result.contains(matcher.group().substring(1))) {
        result.add(matcher.group().substring(1));
      }
    }

    return result;
  }

  /**
   * ListView long click listener init method.
   */
  private void initLongClickListener() {
    commentsView.setOnItemLongClickListener(new CommentLongClickListener(this));
  }

  /**
   * ListView scroll listener init method. This method is called to load new comments when the user scrolls to the top of the listview.
   */
  private void initScrollListener() {
    commentsView.setOnScrollListener(new CommentScrollListener(this));
  }

  /**
   * Creates tokenizer for mentions.
   * @return Tokenizer used in the comment input field.
   */
  private MultiAutoCompleteTextView.Tokenizer createTokenizer() {
    return new CommentTokenizer(this);
  }

  // BaseFragment callbacks.

  /**
   * Response handler implementation
   * @param bo Base object that is the result of WS response.
   * @param requestParams Request params used to make a request to WS
   * @param renderParams Not used
   * @param path URL of the request
   */
  @Override
  public void onResponse(BaseObject bo, Map<String, Object> requestParams, Map<String, Object> renderParams, String path) {

    if (path.equals(getCommentsPath)) {
      Gson gson = new Gson();
      List<Comment> fillComments = new ArrayList<>();
      if (bo.getData().get("comments").isJsonArray()) {
        // When "comments" is not an array the page counts as empty, which also marks everything
        // loaded.
        fillComments = gson.fromJson(String.valueOf(bo.getData().getAsJsonArray("comments")), new CommentListTypeToken(this).getType());
      }
      for(Comment c: fillComments) {
        // Each item is inserted at index 0, so the page lands above what is already held and in
        // reverse: a page [A, B] before [C] gives [B, A, C].
        comments.add(0, c);
      }

      // Mentions are replaced only by the first page (offset 0), i.e. on initial load, refresh or
      // full reload.
      if (requestParams.get("offset").toString().equals("0")) {
        ArrayList<Mention> fillMentions = new ArrayList<>();
        if (bo.getData().get("comments_users").isJsonArray()) {
          fillMentions = gson.fromJson(String.valueOf(bo.getData().getAsJsonArray("comments_users")), new MentionListTypeToken(this).getType());
        }
        // mentions keeps its list object, the comment adapter's users, separate from the one
        // handed to the mention adapter.
        mentions.clear();
        mentions.addAll(fillMentions);
        mentionAdapter = new MentionAdapter(getActivity(), fillMentions);
        commentInput.setAdapter(mentionAdapter);
      }

      // A page shorter than comments_limit means nothing older remains, which stops scroll paging.
      if (fillComments.size() < Integer.parseInt(getString(R.string.comments_limit))) {
        allLoaded = true;
      } else {
        allLoaded = false;
      }
      commentAdapter.notifyDataSetChanged();
      swipeRefresh.setRefreshing(false);
      // The first page scrolls to the bottom; later pages keep the former top row in view, which
      // now sits fillComments.size() rows down.
      commentsView.setSelection(requestParams.get("offset").toString().equals("0") ? comments.size() : fillComments.size());
    } else if (path.equals(postCommentPath)) {
      // When kufur is 1 the comment is appended locally from the raw input text (mentions
      // untagged); otherwise the whole list is reloaded from offset 0.
      if (bo.getData().get("kufur").getAsInt() == 1) {
        Comment comment = new Comment();
        comment.setFirstname(user.getFirstname());
        comment.setLastname(user.getLastname());
        comment.setUsername(user.getUsername());
        comment.setComment_text(query.id(R.id.comment_edt).getEditText().getText().toString());
        comment.setPhoto_url(user.getPhoto_url());
        comment.setUser_id(user.getUserId());
        comments.add(comment);
        commentAdapter.notifyDataSetChanged();
        commentsView.setSelection(comments.size());
      } else {
        // Clearing first makes loadComments request offset 0.
        comments.clear();
        commentAdapter.notifyDataSetChanged();
        loadComments(false);
      }
      query.id(R.id.send_comment_btn).clickable(true);
      // The input is cleared only after the local copy above has read its text.
      query.id(R.id.comment_edt).text("");
    } else if (path.equals(deleteCommentPath)) {
      new DialogHelper().showAlert(getActivity(), bo.getMessage(), bo.isStatus() ? Style.CONFIRM : Style.ALERT);
      // After a delete the list is rebuilt from offset 0 so positions match the server again.
      comments.clear();
      commentAdapter.notifyDataSetChanged();
      loadComments(false);
    }
  }

  /**
   * Stops the swipe refresh and re-enables the send button
   * @param requestID Not used
   * @param requestParams Not used
   */
  @Override
  public void onFailure(String requestID, Map<String, Object> requestParams) {
    swipeRefresh.setRefreshing(false);
    query.id(R.id.send_comment_btn).clickable(true);
  }

  /**
   * Comment list responses re-enable the send button and are accepted here; other responses stop the
   * swipe refresh (a failed post re-enables the send button) and are passed on to BaseFragment.
   */
  @Override
  public boolean interceptResponse(BaseObject bo, Map<String, Object> requestParams, Map<String, Object> renderParams, String path) {
    boolean result;
    if (path.equals(getCommentsPath)) {
      query.id(R.id.send_comment_btn).clickable(true);
      result = true;
    } else {
      if (path.equals(postCommentPath)) {
        query.id(R.id.send_comment_btn).clickable(true);
      }
      swipeRefresh.setRefreshing(false);
      result = super.interceptResponse(bo, requestParams, renderParams, path);
    }
    return result;
  }

  // Fragment lifecycle.
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    tracker = new AnalyticsTracker(getActivity());
    tracker.trackScreen(getString(R.string.ga_screen_comments));
    typeface = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.font));
    user = new UserData(getActivity());
    // Both lists must exist before initViews and the response handler use them.
    comments = new ArrayList<>();
    mentions = new ArrayList<>();
    // Arguments come from the activity's intent extras; without extras the paths stay null.
    Bundle bundle = getActivity().getIntent().getExtras();
    if (bundle != null) {
      readArguments(bundle);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_comments, container, false);
    // query must be set here, before onViewCreated runs initViews.
    query = new AQuery(getActivity(), view);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // initViews needs getView(), which is only available after onCreateView returns.
    initViews();
    new ToolbarHelper().setup(getActivity(), getActionBar(), getString(R.string.title_comments)).apply();
  }

  /**
   * Called on send button click, this method makes a post request if the comment is not empty.
   */
  public void send_comment(View v) {
    // Trimmed, so whitespace-only input counts as empty; the trimmed text is what is sent.
    String commentText = commentInput.getText().toString().trim();
    if (!commentText.equals("")) {
      query.id(R.id.send_comment_btn).clickable(false);
      Map<String, Object> requestParams = new HashMap<>();
      requestParams.put("post_id", postId);
      // The tagged comment and the id list are both built from the same trimmed text.
      requestParams.put("comment", replaceMentionsWithTags(commentText));
      requestParams.put("mentions", getMentionIds(commentText));
      sendRequest(getString(R.string.base_url) + postCommentPath, requestParams).send();
    } else {
      new DialogHelper().showAlert(getActivity(), getString(R.string.alert_comment_cannot_be_empty), Style.ALERT);
    }
  }
}
