/*
 * A start-up dialog that sets the start_dialog layout in onCreate under the StartDialog style;
 * showSplash and dismissSplash only wrap show and dismiss.
 */
package zm;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.yxingfan.streetdunk.R;

public class StartSplashDialog extends Dialog {
	private Context mContext;

	public StartSplashDialog(Context context) {
		super(context, R.style.StartDialog);
		mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_dialog);
	}

	public void showSplash() {
		show();
	}

	public void dismissSplash() {
		dismiss();
	}
}
