// Stand-in for Google Play services' OnSuccessListener (outside code that no registry serves).
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
