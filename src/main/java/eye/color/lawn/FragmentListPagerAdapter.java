/*
 * Pager adapter serving fragments from a supplied list by position, with page titles read from
 * SetEyeActivity's static tabTitles array at the same index, so that array needs at least one
 * entry per fragment.
 */
package eye.color.lawn;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

class FragmentListPagerAdapter extends FragmentPagerAdapter {
	private List fragments;
	public FragmentListPagerAdapter(FragmentManager fm, List fraglist) {
		super(fm);
		this.fragments = fraglist;
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment)fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
    public CharSequence getPageTitle (int position) {
        return SetEyeActivity.tabTitles[position];
    }
}
