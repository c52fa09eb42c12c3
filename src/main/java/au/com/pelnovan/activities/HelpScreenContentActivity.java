package au.com.pelnovan.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import au.com.pelnovan.R;

/**
 * Shows the help screen section named by the extra "section": Terms of Service or Privacy Policy.
 */
public class HelpScreenContentActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_screen_content);

        String section = getIntent().getStringExtra("section");
        TextView title = findViewById(R.id.section_title);
        TextView text = findViewById(R.id.section_text);
        title.setText(section);
        text.setText("Privacy Policy".equals(section) ? R.string.privacy_policy_text : R.string.terms_of_service_text);
    }
}
