package com.drarevo.buseterim.user.profile.menu;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;

import com.androidquery.AQuery;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BaseActivity;
import com.drarevo.buseterim.utils.DisplayUtils;
import com.drarevo.buseterim.utils.ui.ToolbarHelper;

public class InfoActivity extends BaseActivity {

    private Typeface typeface;

    // Text size and margin unit derived from the screen height
    private int getSpacingUnit() {

        int height = new DisplayUtils().measure(this).getHeight();

        new DisplayUtils();

        return (int) DisplayUtils.pxToDp(getApplicationContext(), (float) height) / 40;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        new ToolbarHelper()
                .setup(getApplicationContext(), getSupportActionBar(), getString(R.string.title_info))
                .apply();

        typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font));

        AQuery aq = new AQuery(this);

        int width = new DisplayUtils().measure(this).getWidth() * 7 / 10;
        int spacing = getSpacingUnit();

        aq.a(R.id.imageView1).a(width, false).b(width, false);

        aq.a(R.id.imageView2).a(width * 11 / 10, false).b(width * 3806 / 10000, false);

        aq.a(R.id.textView1).a(typeface).d(getResources().getColor(R.color.primary)).a((float) spacing).a(0.0F, 2 * spacing, 0.0F, spacing);

        aq.a(R.id.textView2).a(typeface).d(Color.BLACK).a((float) spacing);

        aq.a(R.id.textView3).a(typeface).d(Color.BLACK).a((float) spacing).a(0.0F, 0.0F, 0.0F, spacing);
    }
}
