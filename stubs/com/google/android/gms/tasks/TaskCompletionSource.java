// Stand-in for Google Play services' com.google.android.gms.tasks.TaskCompletionSource: only the members that the app's com.google.android.gms files call.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
}
