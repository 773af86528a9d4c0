package app.ads;

import android.widget.Toast;

import com.calrinia.ioscontrolcenter.phonecontrol.FeedBackActivity;

public class FeedbackSuccessListener implements b.b.b.p.b_2 {
    public final FeedBackActivity activity;

    public FeedbackSuccessListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object obj) {
        // The toast still appears after finish, so the confirmation shows on the screen below.
        Toast.makeText(this.activity, "Successfully Send Your Feedback", Toast.LENGTH_SHORT).show();
        this.activity.finish();
    }
}
