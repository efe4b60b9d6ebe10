/*
 * Callback for passing a string to change a button's value.
 */
package com.bravevo.simcityguider.listener;

public interface ChangeBtnValueListener {

	void changeBtnValue(String temp);
}
