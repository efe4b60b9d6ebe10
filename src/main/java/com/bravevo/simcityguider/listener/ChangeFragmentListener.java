/*
 * Callback that receives a fragment to show and a back-stack flag.
 */
package com.bravevo.simcityguider.listener;

import android.support.v4.app.Fragment;

public interface ChangeFragmentListener {

	void changeFramgent(Fragment fragment, boolean isBackStack);
}
