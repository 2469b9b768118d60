/*
 * One Runnable serves many unrelated jobs, chosen by the mode given at construction, with the
 * target cast to the type that mode expects. The jobs range from resetting the activity's
 * intentHandled flag and persisting a string queue to preferences, through timing out a messaging
 * intent, process lifecycle pause and stop dispatch and side-sheet settling, to text-field icon
 * updates and loading emoji font metadata. A target of the wrong type throws ClassCastException at
 * the cast.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Trace;
import android.util.Log;

import androidx.activity.k_2;
import androidx.emoji2.text.l_2;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.nio.MappedByteBuffer;
import java.util.ArrayDeque;

import core.FontResult;
import core.PrefsQueue;
import dialogs.AppDialog;
import drag.DragHelper;
import executors.SerialExecutor;
import jobs.JobRunner;
import metadata.LoaderCallback;
import metadata.MetadataParser;
import runnables.IndexedRunnable;
import services.EmojiRepo;
import services.IntentBinding;
import sheets.SettleRunnable;
import textfield.ClearTextDelegate;
import textfield.DropdownDelegate;
import typeface.TypefaceFactory;
import util.FileMapping;

import tv.cynetec.app.MainActivity;

public final class RunnableTask implements Runnable {
	public final int mode;
	public final Object target;

	public RunnableTask(int mode, Object target) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final void run() {
		switch (mode) {
			case 0:
				((MainActivity) target).intentHandled = false;
				break;
			case 1:
				PrefsQueue queue = (PrefsQueue) target;
				// The queue stays locked while it is joined and written, so concurrent changes
				// cannot interleave. Example: items a and b with separator , are stored as a,b,
				// with a trailing separator.
				synchronized ((ArrayDeque) queue.items) {
					SharedPreferences.Editor editor = ((SharedPreferences) queue.preferences).edit();
					StringBuilder builder = new StringBuilder();
					for (String item : (ArrayDeque<String>) queue.items) {
						builder.append(item);
						builder.append((String) queue.separator);
					}
					editor.putString((String) queue.queueName, builder.toString()).commit();
				}
				break;
			case 2:
				IntentBinding binding = (IntentBinding) target;
				Log.w("FirebaseMessaging", "Service took too long to process intent: " + binding.intent.getAction() + " finishing.");
				// After the warning the pending completion is finished with null.
				binding.completion.complete(null);
				break;
			case 3:
				k_2 runnableHolder = (k_2) target;
				// The stored Runnable runs at most once, since it is cleared after running, and a
				// null one is skipped.
				Runnable runnable = runnableHolder.b;
				if (runnable != null) {
					runnable.run();
					runnableHolder.b = null;
				}
				break;
			case 4:
				AppDialog.runDeferred((AppDialog) target);
				break;
			case 5:
				buildEmojiMetadata();
				break;
			case 6:
				androidx.lifecycle.ProcessLifecycleOwner lifecycleOwner = (androidx.lifecycle.ProcessLifecycleOwner) target;
				// Pause is sent only when no activity is resumed, and stop only when none is
				// started and a pause has already gone out, which keeps ON_PAUSE before ON_STOP.
				if (lifecycleOwner.resumedCounter == 0) {
					lifecycleOwner.pauseSent = true;
					lifecycleOwner.registry.handleLifecycleEvent(androidx.lifecycle.LifecycleEvent.ON_PAUSE);
				}
				if (lifecycleOwner.startedCounter == 0 && lifecycleOwner.pauseSent) {
					lifecycleOwner.registry.handleLifecycleEvent(androidx.lifecycle.LifecycleEvent.ON_STOP);
					lifecycleOwner.stopSent = true;
				}
				break;
			case 7:
				((com.google.android.material.timepicker.e_2) target).m();
				break;
			case 8:
				SettleRunnable tracker = (SettleRunnable) target;
				// The posted flag is reset before deciding whether settling continues.
				tracker.posted = false;
				SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) tracker.behavior;
				DragHelper dragHelper = sideSheetBehavior.i;
				// While the drag helper still reports motion, settle is called again with the same
				// target; otherwise the target state is passed to r only when h is 2.
				if (dragHelper == null || !dragHelper.continueSettling()) {
					int i = sideSheetBehavior.h;
					if (i == 2) {
						sideSheetBehavior.r(tracker.targetState);
						break;
					}
				} else {
					tracker.settle(tracker.targetState);
					break;
				}
				break;
			case 9:
				((ClearTextDelegate) target).animateIcon(true);
				break;
			case 10:
				DropdownDelegate dropdown = (DropdownDelegate) target;
				// Both the icon and popupShowing follow the popup's actual visibility at the
				// moment this runs.
				boolean isPopupShowing = dropdown.autoCompleteView.isPopupShowing();
				dropdown.setIconChecked(isPopupShowing);
				dropdown.popupShowing = isPopupShowing;
				break;
			default:
				JobRunner runner = (JobRunner) target;
				// The work is queued on the runner's serial executor, not run on this thread.
				IndexedRunnable task = new IndexedRunnable(10, runner);
				((SerialExecutor) runner.taskExecutor).execute(task);
				break;
		}
	}

	/**
	 * Returns early when no callback is set; otherwise it gets a FontResult from c, builds a
	 * typeface and a memory-mapped metadata buffer, and reports the repo or any failure to the
	 * callback under the lock, calling b afterwards on both paths.
	 */
	private void buildEmojiMetadata() {
		l_2 loader = (l_2) target;
		synchronized (loader.d) {
			if (loader.h == null) {
				return;
			}
		}
		try {
			FontResult fontResult = loader.c();
			int i = fontResult.resultCode;
			if (i == 2) {
				// 只取得並釋放鎖
				synchronized (loader.d) {
				}
			}
			// Any non-zero result code, 2 included, ends in the catch below and reaches onFailed.
			if (i != 0) {
				throw new RuntimeException("fetchFonts result is not OK. (" + i + ")");
			}
			EmojiRepo repo;
			try {
				Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
				Context context = loader.a;
				Typeface typeface = TypefaceFactory.create(context, new FontResult[]{fontResult}, 0);
				MappedByteBuffer buffer = FileMapping.map(loader.a, fontResult.uri);
				// Either a missing typeface or a file that cannot be mapped fails the load.
				if (buffer == null || typeface == null) {
					throw new RuntimeException("Unable to open file.");
				}
				try {
					Trace.beginSection("EmojiCompat.MetadataRepo.create");
					repo = new EmojiRepo(typeface, MetadataParser.parse(buffer));
				} finally {
					Trace.endSection();
				}
			} finally {
				// Each Trace section ends in a finally block, so every begin is matched even when
				// building throws.
				Trace.endSection();
			}
			// The callback is read again under the lock, and a null one drops the result silently.
			synchronized (loader.d) {
				LoaderCallback callback = loader.h;
				if (callback != null) {
					callback.onLoaded(repo);
				}
			}
			loader.b();
		} catch (Throwable th) {
			synchronized (loader.d) {
				LoaderCallback callback = loader.h;
				if (callback != null) {
					callback.onFailed(th);
				}
			}
			loader.b();
		}
	}
}
