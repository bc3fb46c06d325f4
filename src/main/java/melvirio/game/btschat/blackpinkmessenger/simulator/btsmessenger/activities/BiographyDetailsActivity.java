/*
 * Fills an idol's page from a BiographyModel passed as the serializable extra "model". Pictures
 * come from drawable names, the facts are joined into one text block, and the long sections go to
 * a list adapter. Labels for both facts and sections come from string arrays and are matched to
 * the model's values by index, so the order of each Java array must follow its resource array.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.adapter.BiographyDetailsAdapter;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model.BTSBiographyDetailsModel;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model.BiographyModel;

import java.util.ArrayList;

/**
 * One idol's page: picture, facts, quote, expandable sections and social links.
 */
public class BiographyDetailsActivity extends AppCompatActivity {
    public BiographyModel model;
    public RecyclerView recyclerView;
    public ArrayList<BTSBiographyDetailsModel> sections = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biography_details);
        // The extra must be present, because every field below is read from it without a check.
        model = (BiographyModel) getIntent().getSerializableExtra("model");

        ((ImageView) findViewById(R.id.imgIdol)).setImageResource(drawable(model.getImage()));
        ((ImageView) findViewById(R.id.imgIdolBackground)).setImageResource(drawable(model.getBackground_image()));
        ((TextView) findViewById(R.id.txtStageName)).setText(model.getStage_name());
        ((TextView) findViewById(R.id.txtDialog)).setText(model.getDialog());

        String[] factLabels = getResources().getStringArray(R.array.biography_facts);
        // Seventeen values, paired by index with biography_facts, so that array needs at least 17
        // entries.
        String[] facts = {model.getBirth_name(), model.getHangul(), model.getHanja(), model.getNickname(),
                model.getBirth_date(), model.getBirth_place(), model.getHeight(), model.getWeight(),
                model.getBlood_type(), model.getSign(), model.getMBTI(), model.getJob(), model.getInstruments(),
                model.getYears_active(), model.getPosition(), model.getAgency(), model.getAssociated_acts()};
        StringBuilder factText = new StringBuilder();
        for (int i = 0; i < facts.length; i++) {
            // Each pair becomes one line: a label L with value V gives "L: V". A null value
            // appears as the text null.
            factText.append(factLabels[i]).append(": ").append(facts[i]).append('\n');
        }
        ((TextView) findViewById(R.id.txtFacts)).setText(factText.toString().trim());

        String[] sectionTitles = getResources().getStringArray(R.array.biography_sections);
        // Eleven section bodies, matched by index to the biography_sections titles.
        String[] contents = {model.getIntro(), model.getEarly_life(), model.getCareer(), model.getDebut(),
                model.getSolo_activities(), model.getSolo_collab(), model.getArtistry(),
                model.getImpact_and_influence(), model.getPhilanthropy(), model.getFilmography(),
                model.getDiscography()};
        for (int i = 0; i < contents.length; i++) {
            sections.add(new BTSBiographyDetailsModel(sectionTitles[i], contents[i]));
        }
        recyclerView = findViewById(R.id.rvDetails);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new BiographyDetailsAdapter(sections, this));

        // Each link is parsed only when its view is tapped, and is opened by whatever app handles
        // ACTION_VIEW for it.
        openOnClick(R.id.lnkInsta, model.getInsta_link());
        openOnClick(R.id.lnkTwitter, model.getTwitter());
        openOnClick(R.id.lnkYoutube, model.getYoutube_link());
        openOnClick(R.id.lnkTiktok, model.getTiktok_link());
        openOnClick(R.id.lnkFacebook, model.getFacebook_link());
        openOnClick(R.id.lnkInstaGroup, model.getInsta_link_group());
        openOnClick(R.id.lnkTwitterGroup, model.gettwitter_link_group());

        findViewById(R.id.ivDetailsBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow behaves like the system back key.
                onBackPressed();
            }
        });
    }

    /**
     * Resource id for a drawable name, or 0 when none matches.
     */
    public int drawable(String name) {
        return getResources().getIdentifier(name, "drawable", getPackageName());
    }

    public void openOnClick(int viewId, final String link) {
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            }
        });
    }
}
