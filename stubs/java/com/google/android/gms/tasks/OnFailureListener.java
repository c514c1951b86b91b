// Stand-in for Google Play services' OnFailureListener (outside code that no registry serves).
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
