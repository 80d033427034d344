/*
 * Runs the backup flow through plain dialogs. A choice dialog leads either to save, which uploads
 * BackupWired's bytes and shows the returned key, or to a restore dialog, which takes a key,
 * downloads the bytes and hands them to BackupWired. Each network call shows a wait dialog, runs
 * on a new thread and posts its outcome through the main-looper handler, where the wait dialog is
 * dismissed and the next dialog is built. showChoice sets the context that every later dialog
 * uses, so the flow has to start there.
 */
package com.jalreto.game.Wired.free;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.jalreto.game.engine.Game;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Backup dialogs. Save POSTs the data to the backup server's "save" and gets a key back as
 * text; restore GETs "restore?key=KEY" and receives the data (404 for an unknown key).
 * The network is only used on a background thread; results come back to the main thread.
 */
public class BackupUI {

	private BackupWired backup;
	private Context context;
	/**
	 * Results are posted through this handler because dialogs may only be touched on the main
	 * thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	public BackupUI(BackupWired backup) {
		this.backup = backup;
	}

	public void showChoice(Context context) {
		// Kept for makeDialog; every dialog in the flow uses it, including the ones built from
		// worker results.
		this.context = context;
		final Dialog dialog = makeDialog(R.layout.backup_choice, R.string.backup);
		dialog.findViewById(R.id.btnBackupChoiceSave).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				save();
			}
		});
		dialog.findViewById(R.id.btnBackupChoiceRestore).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				showRestore();
			}
		});
		dialog.show();
	}

	private void save() {
		final Dialog wait = showWait();
		// The upload runs off the main thread, and only the final copies k and err are handed
		// back.
		new Thread() {
			@Override
			public void run() {
				String key = null;
				String error;
				try {
					HttpURLConnection conn = open("save");
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/octet-stream");
					OutputStream out = conn.getOutputStream();
					// getData saves progress first, so the uploaded bytes hold the current state.
					out.write(backup.getData());
					out.close();
					int code = conn.getResponseCode();
					// Only a 200 reply yields a key, decoded as UTF-8 and trimmed; any other code
					// leaves key null.
					if (code == 200) {
						key = new String(read(conn.getInputStream()), "UTF-8").trim();
					}
					error = "HTTP " + code;
					conn.disconnect();
				} catch (Exception e) {
					// Any failure, such as a 5-second timeout or an I/O error, becomes the default
					// message with the exception text on its own line.
					error = Game.getResString(R.string.backup_error_default) + "\n(" + e + ")";
				}
				final String k = key;
				final String err = error;
				handler.post(new Runnable() {
					@Override
					public void run() {
						wait.dismiss();
						// A null or blank key, for example after a 500 reply, shows the error text
						// instead of a key.
						if (k != null && k.length() > 0) {
							showKey(k);
						} else {
							showError(err);
						}
					}
				});
			}
		}.start();
	}

	private void showKey(String key) {
		final Dialog dialog = makeDialog(R.layout.backup_save, R.string.backup_save);
		((TextView) dialog.findViewById(R.id.txtBackupKey)).setText(key);
		dialog.findViewById(R.id.btnBackupKeyClose).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private void showRestore() {
		final Dialog dialog = makeDialog(R.layout.backup_restore, R.string.backup_restore);
		final EditText input = (EditText) dialog.findViewById(R.id.txtBackupInputKey);
		dialog.findViewById(R.id.btnBackupValidateKey).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimming before the empty check means a key of only spaces counts as missing,
				// and no request is made.
				String key = input.getText().toString().trim();
				dialog.dismiss();
				if (key.length() == 0) {
					showError(Game.getResString(R.string.backup_error_nokey));
				} else {
					restore(key);
				}
			}
		});
		dialog.show();
	}

	private void restore(final String key) {
		final Dialog wait = showWait();
		new Thread() {
			@Override
			public void run() {
				byte[] data = null;
				String error;
				try {
					// URL-encoding keeps characters such as spaces or & from breaking the query
					// string.
					HttpURLConnection conn = open("restore?key=" + URLEncoder.encode(key, "UTF-8"));
					int code = conn.getResponseCode();
					if (code == 200) {
						data = read(conn.getInputStream());
					}
					// A 404 maps to the unknown-key message; other codes show as text such as
					// "HTTP 500".
					error = code == 404 ? Game.getResString(R.string.backup_error_unknown_key) : "HTTP " + code;
					conn.disconnect();
				} catch (Exception e) {
					error = Game.getResString(R.string.backup_error_default) + "\n(" + e + ")";
				}
				final byte[] d = data;
				final String err = error;
				handler.post(new Runnable() {
					@Override
					public void run() {
						wait.dismiss();
						if (d == null) {
							showError(err);
							return;
						}
						// The restore runs here on the main thread; if writing or reloading
						// throws, the exception text replaces the success dialog.
						try {
							backup.restoreData(d);
							makeDialog(R.layout.backup_restore_success, R.string.backup_restore).show();
						} catch (Exception e) {
							showError(e.toString());
						}
					}
				});
			}
		}.start();
	}

	private Dialog showWait() {
		Dialog wait = makeDialog(R.layout.backup_wait, R.string.backup);
		// The back key cannot close it; the posted result dismisses it on every path.
		wait.setCancelable(false);
		wait.show();
		return wait;
	}

	private void showError(String message) {
		Dialog dialog = makeDialog(R.layout.backup_error, R.string.backup);
		((TextView) dialog.findViewById(R.id.txtBackupDescriptiveError)).setText(message);
		dialog.show();
	}

	private Dialog makeDialog(int layout, int title) {
		Dialog dialog = new Dialog(context);
		dialog.setContentView(layout);
		dialog.setTitle(title);
		return dialog;
	}

	private HttpURLConnection open(String path) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(Game.getResString(R.string.backup_server) + path).openConnection();
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(5000);
		// Both timeouts are 5 seconds; past them the call throws and the caller shows the default
		// error.
		return conn;
	}

	/** All the bytes of the stream, which it closes. */
	static byte[] read(InputStream in) throws Exception {
		// Copies in 4096-byte chunks until the end of the stream; a 10,000-byte body arrives as
		// two full chunks and one of 1,808 bytes.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}
