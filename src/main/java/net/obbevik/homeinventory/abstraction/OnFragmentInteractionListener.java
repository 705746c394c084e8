/*
 * Callback through which a fragment passes a Uri to its host.
 */
package net.obbevik.homeinventory.abstraction;

import android.net.Uri;

public interface OnFragmentInteractionListener {
    void onFragmentInteraction(Uri uri);
}
