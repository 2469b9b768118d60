// Stand-in for the Firebase messaging service's bound intent and its completion.
package services;

import android.content.Intent;

import tasks.CompletionSource;

public final class IntentBinding {
	public Intent intent;
	public final CompletionSource completion = new CompletionSource();
}
