/*
 * Holds one MyListener reference, which each call to setOnCallListener replaces.
 */
package no.quamelin.traumemanualen;

public class MyListener {

	protected MyListener mListener;

	public void setOnCallListener(MyListener listener) {
	      mListener = listener;
	 }
	
}
