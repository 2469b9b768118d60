// Stand-in for Firebase Cloud Messaging: one random token, made once, on its own executor.
package com.google.firebase.messaging;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import core.AppInstance;
import tasks.TaskImpl;
import views.ViewHolder;

public final class FirebaseMessaging {
	public static ViewHolder l;
	private static FirebaseMessaging instance;
	public final ExecutorService executor = Executors.newSingleThreadExecutor();
	public final TaskImpl h = new TaskImpl();
	private String token;

	public static synchronized FirebaseMessaging getInstance(AppInstance app) {
		if (instance == null) {
			instance = new FirebaseMessaging();
		}
		return instance;
	}

	public static FirebaseMessaging getInstance() {
		return getInstance(AppInstance.getDefault());
	}

	/** Makes the token on first call; the task h completes with it. */
	public synchronized String token() {
		if (token == null) {
			// A random UUID here, not an FCM-issued registration token.
			token = UUID.randomUUID().toString();
			h.complete(token);
		}
		return token;
	}
}
