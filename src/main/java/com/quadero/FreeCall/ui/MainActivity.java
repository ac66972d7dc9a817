/*
 * Builds the start screen from activity_main: the search button swaps a new SearchFragment for the
 * typed word into search_container, and a pager below holds two fixed pages. The pager's adapter
 * builds FavoriteFragment for page 0 and CallLogFragment for page 1. The search fragment and the
 * pages share the support fragment manager, so the activity's fragment list holds both kinds.
 */
package com.quadero.FreeCall.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.EditText;

import com.quadero.FreeCall.R;
import com.quadero.FreeCall.widegt.DialViewPaper;

import org.holoeverywhere.app.Activity;

/**
 * The start screen: a search for a company name above the favourites and call-log pages.
 */
public class MainActivity extends Activity {

    private EditText mSearchWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mSearchWord = findViewById(R.id.search_word);
        findViewById(R.id.search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each search gets a new fragment, which starts the search when its view is created.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.search_container, SearchFragment.newInstance(mSearchWord.getText().toString()))
                        .commit();
            }
        });

        DialViewPaper viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 gives the call log; with getCount at 2, that is only
                // position 1.
                return position == 0 ? new FavoriteFragment() : new CallLogFragment();
            }

            @Override
            public int getCount() {
                // Must stay in step with the pages getItem can build.
                return 2;
            }
        });
    }
}
