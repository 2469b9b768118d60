// Stand-in for the Firebase messaging token request: completes the source with the token.
package token;

import com.google.firebase.messaging.FirebaseMessaging;

import tasks.CompletionSource;

public final class TokenTask implements Runnable {
	public final FirebaseMessaging messaging;
	public final CompletionSource source;
	public final int mode;

	public TokenTask(FirebaseMessaging messaging, CompletionSource source, int mode) {
		this.messaging = messaging;
		this.source = source;
		this.mode = mode;
	}

	@Override
	public void run() {
		source.complete(messaging.token());
	}
}
