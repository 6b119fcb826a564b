/*
 * Lists the questions and answers of one module, loaded a page at a time from the server. Each
 * request sends the module id, the page size from R.string.question_limit, the user id and an
 * offset equal to the number of rows already loaded. Responses are parsed with Gson and added to
 * the list the adapter shares. A page shorter than the limit sets endReached, which stops the
 * scroll listener from asking for more. A swipe refresh clears the list and loads again from
 * offset 0, and addAnswer puts a new item at the top.
 */
package com.drarevo.buseterim.questionanswer;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BaseActivity;
import com.drarevo.buseterim.base.BaseObject;
import com.drarevo.buseterim.user.login.object.UserData;
import com.drarevo.buseterim.utils.AnalyticsTracker;
import com.drarevo.buseterim.utils.ui.ToolbarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class QuestionsActivity extends BaseActivity{

	private Map<String, Object> params;
	String modulId;
	ArrayList<Answer> answers;
	private AnswerAdapter adapter;
	private AnalyticsTracker tracker;
	ListView listView;
	private Typeface typeface;
	private UserData userData;
	boolean endReached;
	private AQuery aq;
	SwipeRefreshLayout refreshLayout;
			
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_questions);
		Bundle extras = getIntent().getExtras();
		if(extras != null){						
			// modulId stays null when no extras are passed; the ask button then does nothing.
			modulId = extras.getString("modul_id");			
		}
		tracker = new AnalyticsTracker(getApplicationContext());
		tracker.trackScreen(getString(R.string.ga_screen_question));
		typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font));
		aq = new AQuery(this);
		userData = new UserData(getApplicationContext());

				
		new ToolbarHelper().setupToolbar(this,getSupportActionBar(), getString(R.string.title_question));
		
		initViews();		
		
	}

	private void initViews() {
		// The adapter gets this same list object, so loads and inserts only have to call
		// notifyDataSetChanged afterwards.
		answers = new ArrayList<Answer>();
		adapter = new AnswerAdapter(getApplicationContext(), answers);
		
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);		
		refreshLayout.setColorSchemeColors(getResources().getColor(
				R.color.primary), getResources().getColor(R.color.bt_green),
				getResources().getColor(R.color.bt_pink), getResources()
						.getColor(R.color.bt_green));
	    
		params = new HashMap<String, Object>();			
		listView = (ListView) findViewById(R.id.lv_q);
		listView.setAdapter(adapter);
		refreshLayout.setOnRefreshListener(new RefreshListener(this));
		
		// The list has just been created and is empty, so the first page is always requested here.
		if(answers.size() == 0){			
			loadAnswers(false);
		}
				
		/* SCROLL LIST */
		setScrollListener();
        
        /*ITEM CLICK LISTENER*/
        setItemClickListener();
        
        aq.id(R.id.qustions).clicked(new AskQuestionClickListener(this));
	}		
 
	private void setScrollListener() {
		listView.setOnScrollListener(new ScrollListener(this));		
	}
	
	private void setItemClickListener() {		
		listView.setOnItemClickListener(new ItemClickListener(this));		
	} 
   
	/**
	 * Inserting at index 0 shifts every existing row down by one, and the list scrolls back to the
	 * top so the new item can be seen.
	 */
	public void addAnswer(Answer answer){
		answers.add(0, answer);
		adapter.notifyDataSetChanged();
		listView.smoothScrollToPosition(0);
	}
		
	void loadAnswers(boolean clearList){
		// The list is cleared before the parameters are built so that a refresh sends offset 0.
		if(clearList == true){
			answers.clear();	
		}		
		
		params = new HashMap<String, Object>();
		params.put("modul_id",modulId);
		params.put("limit",getString(R.string.question_limit));
		// Offset equals the number of rows already held: with a limit of 10, after two full pages
		// it is 20.
		params.put("offset", answers.size());
		params.put("user_id", userData.getUserId());		
		// The loading flag is set only when appending; a refresh already shows the swipe spinner.
		sendRequest(getString(R.string.base_url)+getString(R.string.api_get_list_answers), params).setLoading(clearList==false).send();						
	}
 
	@Override
	public void onResponse(final BaseObject response, final Map<String, Object> requestParams, Map<String, Object> urlParams, String tag) {

		// The request tag is the API path string, so other requests made by this screen are
		// ignored here.
		if (tag.equals(getString(R.string.api_get_list_answers))) {

			Gson gson = new Gson();
			ArrayList<Answer> tmpQuestionObjects = gson.fromJson(String.valueOf(response.getData().getAsJsonArray("answers")), new AnswerListTypeToken(this).getType());
			answers.addAll(tmpQuestionObjects);
			// With a limit of 10, a page of 7 rows marks the end, while a full page of 10 leaves
			// more to load; the limit resource must hold a number or parseInt throws.
			if(tmpQuestionObjects.size() < Integer.parseInt(getString(R.string.question_limit))){
				endReached = true;
			}else{
				endReached = false;
			}
			refreshLayout.setRefreshing(false);
			adapter.notifyDataSetChanged();

		}

	}

	@Override
	public void onFailure(String tag, Map<String, Object> params) {
				// Stops the spinner so that a failed refresh does not keep it turning.
				refreshLayout.setRefreshing(false);
	}

	
	@Override
	public boolean interceptResponse(BaseObject response, Map<String, Object> requestParams, Map<String, Object> urlParams, String tag) {
		// Stops the spinner before the base class handles the response, whether or not it passes
		// the response on.
		refreshLayout.setRefreshing(false);		
		return super.interceptResponse(response, requestParams, urlParams, tag);
	}

}
