/*
 * Hosts the app's five bottom tabs in a FragmentTabHost, after confirming the user is logged in.
 * onCreate reads notification extras first. A follow extra opens FollowListActivty. A type extra
 * opens DetailActivity and keeps the type, so that selectTab can switch tabs once they exist. Tab
 * colours are set here and refreshed by TabChangeListener, which shares lastTabIndex with this
 * class to bounce taps on the third (create) tab back to the previous tab. Back presses go to the
 * current BackStackFragment first.
 */
package com.drarevo.buseterim;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;

import com.drarevo.buseterim.base.BackStackFragment;
import com.drarevo.buseterim.base.BaseActivity;
import com.drarevo.buseterim.blog.BlogFragment;
import com.drarevo.buseterim.common.explore.DetailActivity;
import com.drarevo.buseterim.duel.DuelFragment;
import com.drarevo.buseterim.feed.CreateFeedFragment;
import com.drarevo.buseterim.feed.detail.FeedListFragment;
import com.drarevo.buseterim.user.login.LoginActivity;
import com.drarevo.buseterim.user.login.object.UserData;
import com.drarevo.buseterim.user.profile.ProfileFragment;
import com.drarevo.buseterim.user.profile.follow.fragment.FollowListActivty;

public class MainActivity extends BaseActivity
{
	/**
	 * Public so that TabChangeListener can switch tabs and recolour the tab widget.
	 */
	public FragmentTabHost tabHost;
	/**
	 * Index of the last tab actually shown; it is static and package-visible, so TabChangeListener
	 * can read and update it.
	 */
	static int lastTabIndex = 0;
	private UserData userData;
	/**
	 * Set only from a notification's type extra; null leaves the first tab selected.
	 */
	private String notificationType;

	@Override
	public void onBackPressed()
	{
        // Each tab's fragment is tagged with its tab id (tab1 to tab5), so the current tag finds
        // the visible fragment.
        Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
        if(currentFragment != null && currentFragment instanceof BackStackFragment)
        {
            if(((BackStackFragment)currentFragment).onBackPressed())
            {
                //Backstack fragment handled the back press, so we'll ignore and return
                return;
            }
        }
        //Either current fragment wasn't a backstack fragment or it had no backstack. Either way, handle the default
        super.onBackPressed();
	}	
	
	//If a notification message is provided by the Intent, make the corresponding tab active
	private void selectTab(String key)
	{
		// Every listed key selects index 3, the BlogFragment tab, and any other key selects index
		// 0.
		if(key.equals("calendar"))
		{
			tabHost.setCurrentTab(3);
		}
		else if(key.equals("weather"))
		{
			tabHost.setCurrentTab(3);
		}
		else if(key.equals("blog"))
		{
			tabHost.setCurrentTab(3);
		}
		else if(key.equals("color"))
		{
			tabHost.setCurrentTab(3);
		}
		else if(key.equals("mode"))
		{
			tabHost.setCurrentTab(3);
		}
		else if(key.equals("travel"))
		{
			tabHost.setCurrentTab(3);
		}
		else
		{
			tabHost.setCurrentTab(0);
		}
	}	

	private void checkLoginState()
	{
		// A logged-out user is sent to login; onCreate then returns on isFinishing(), so no tabs
		// are added.
		if (!userData.get_login_state())
		{
			finish();
			startActivity(new Intent(this, LoginActivity.class));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		// UserData gets the application context and is read by checkLoginState right away.
		userData = new UserData(getApplicationContext());

		checkLoginState();		
		if (isFinishing()) return;

		setContentView(R.layout.activity_main);

		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		tabHost.getTabWidget().setDividerDrawable(null);

		// Any exception while reading extras is swallowed, so the tabs are still built.
		try
		{
			Bundle bundle = getIntent().getExtras();

			if (bundle != null)
			{
				// A follow extra takes precedence over type; GcmIntentService sends follow=3 for
				// follow requests.
				if (bundle.containsKey("follow"))
				{
					Intent intent = new Intent(MainActivity.this,
							FollowListActivty.class);

					intent.putExtra("follow", bundle.getInt("follow"));

					startActivity(intent);
				}
				else if (bundle.containsKey("type"))
				{
					String type = bundle.getString("type");
					String id = bundle.getString("id");
					Intent intent = new Intent(MainActivity.this,
							DetailActivity.class);

					intent.putExtra("id", id);
					intent.putExtra("type", type);
					startActivity(intent);
					bundle.clear();
					// The tab is selected once the tabs are added below.
					notificationType = type;
				}
			}
		}
		catch (Exception e)
		{}

		tabHost.addTab(
				tabHost.newTabSpec("tab1").setIndicator("",
						getResources().getDrawable(R.drawable.tab_indicator_feed)),
				FeedListFragment.class, null);

		tabHost.addTab(tabHost
				.newTabSpec("tab2")
				.setIndicator(
						"",
						getResources().getDrawable(
								R.drawable.tab_indicator_duello)),
				DuelFragment.class, null);

		// The middle tab holds CreateFeedFragment but is not kept selected, because
		// TabChangeListener switches back to the last tab.
		tabHost.addTab(tabHost
				.newTabSpec("tab3").setIndicator("",getResources().getDrawable(R.drawable.plus)),
				CreateFeedFragment.class, null);

		tabHost.addTab(
				tabHost.newTabSpec("tab4").setIndicator(
						"",
						getResources().getDrawable(
								R.drawable.tab_indicator_style_of_the_week)),
				BlogFragment.class, null);

		tabHost.addTab(tabHost
				.newTabSpec("tab5").setIndicator(
						"",
						getResources().getDrawable(
								R.drawable.tab_indicator_profil)),
				ProfileFragment.class, null);

		// Index 2, the create tab, keeps the primary colour and the others start black; the
		// current tab is then painted green.
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++)
		{
			if (i == 2)
			{
				tabHost.getTabWidget().getChildAt(i)
						.setBackgroundColor(getResources().getColor(R.color.primary));
			}
			else
			{
				tabHost.getTabWidget().getChildAt(i)
						.setBackgroundColor(getResources().getColor(R.color.bt_black));
			}
		}

		tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab())
				.setBackgroundColor(getResources().getColor(R.color.bt_green));

		// The listener is attached only after the tabs and colours exist, so the selectTab call
		// below runs through it.
		tabHost.setOnTabChangedListener(new TabChangeListener(this));

		// Now that the tabs exist, select the notification's tab; the listener colours it.
		if (notificationType != null)
			selectTab(notificationType);
		// Recorded after selectTab, so after a blog notification this is 3 and a later tap on the
		// create tab returns to the blog tab.
		lastTabIndex = tabHost.getCurrentTab();

	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
}
