/*
 * Serializable data holder for one biography record. It has many String fields plus one int,
 * idol_id, filled by a long positional constructor and exposed through getters and setters.
 * Because all fields are Strings or an int, whole instances can go through Java serialization, for
 * example inside a Bundle, with no extra work. Fields are public, so callers may skip the
 * accessors. Apart from the constructor the class has no logic: no defaults, validation or copying
 * of values.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model;

import java.io.Serializable;

public class BiographyModel implements Serializable {

    /**
     * The name fields, like every text field here, are free Strings with no format check.
     */
    public String birth_name;

    public String hangul;

    public String hanja;

    public String stage_name;

    public String nickname;

    /**
     * The birth date is kept as text, so any parsing, sorting or age calculation falls to the
     * caller.
     */
    public String birth_date;

    public String birth_place;

    /**
     * height and weight are Strings, so any units travel inside the text and numeric comparison
     * needs parsing first.
     */
    public String height;

    public String weight;

    public String blood_type;

    public String sign;

    public String MBTI;

    public String intro;

    public String debut;

    public String solo_activities;

    public String impact_and_influence;

    /**
     * image and the two background fields are plain Strings; this class does not check whether
     * they hold names, paths or addresses.
     */
    public String image;

    public String background_gradient;

    public String background_image;

    public String solo_collab;

    public String artistry;

    public String philanthropy;

    public String twitter;

    public String instruments;

    public String years_active;

    public String position;

    public String associated_acts;

    public String early_life;

    public String filmography;

    public String discography;

    /**
     * The only numeric field; it is 0 when never set, because an int cannot be null.
     */
    public int idol_id;

    public String dialog;

    /**
     * Link fields are kept apart per service, with _group variants next to the personal ones; each
     * may be null.
     */
    public String insta_link;

    public String facebook_link;

    public String insta_link_group;

    public String twitter_link_group;

    public String youtube_link;

    public String career;

    /**
     * weverse is not a constructor parameter, so on a new instance it stays null until setWeverse
     * is called.
     */
    public String weverse;

    public String job;

    public String tiktok_link;

    public String agency;


    /**
     * Arguments are positional and almost all are Strings, so the compiler cannot catch two
     * swapped values; callers must follow this exact order. It differs from the field order: for
     * example image comes right after sign, and job follows twitter. Each parameter is stored in
     * the field of the same name.
     */
    public BiographyModel(int idol_id, String dialog, String birth_name, String hangul, String hanja, String stage_name, String nickname, String birth_date, String birth_place, String height, String weight, String blood_type, String sign,String image, String MBTI, String intro, String debut, String solo_activities, String impact_and_influence, String background_gradient, String background_image, String solo_collab, String artistry, String philanthropy, String twitter, String job, String instruments, String years_active, String position, String agency, String associated_acts, String early_life, String career, String filmography, String discography, String insta_link, String youtube_link,String twitter_link_group, String tiktok_link, String facebook_link, String insta_link_group) {

        this.idol_id = idol_id;
        this.name = name;
        this.dialog = dialog;
        this.birth_name = birth_name;
        this.hangul = hangul;
        this.hanja = hanja;
        this.stage_name = stage_name;
        this.nickname = nickname;
        this.birth_date = birth_date;
        this.birth_place = birth_place;
        this.height = height;
        this.weight = weight;
        this.blood_type = blood_type;
        this.sign = sign;
        this.MBTI = MBTI;
        this.intro = intro;
        this.debut = debut;
        this.solo_activities = solo_activities;
        this.impact_and_influence = impact_and_influence;
        this.image=image;
        this.background_gradient = background_gradient;
        this.background_image = background_image;
        this.solo_collab = solo_collab;
        this.artistry = artistry;
        this.philanthropy = philanthropy;
        this.twitter = twitter;
        this.weverse = weverse;
        this.job = job;
        this.instruments = instruments;
        this.years_active = years_active;
        this.position = position;
        this.agency = agency;
        this.associated_acts = associated_acts;
        this.early_life = early_life;
        this.career = career;
        this.insta_link = insta_link;
        this.youtube_link = youtube_link;
        this.filmography = filmography;
        this.discography = discography;

        this.twitter_link_group = twitter_link_group;
        this.tiktok_link = tiktok_link;
        this.facebook_link = facebook_link;
        this.insta_link_group = insta_link_group;
    }

    /**
     * The getters return the stored field as is, with no default; an unset String comes back as
     * null.
     */
    public String getAgency() {
        return agency;
    }

    public String getArtistry() {
        return artistry;
    }

    public String getAssociated_acts() {
        return associated_acts;
    }

    public String getBackground_gradient() {
        return background_gradient;
    }

    public String getBackground_image() {
        return background_image;
    }

    public String getBirth_date() {
        return birth_date;
    }

    public String getBirth_name() {
        return birth_name;
    }

    public String getBirth_place() {
        return birth_place;
    }

    public String getBlood_type() {
        return blood_type;
    }

    public String getCareer() {
        return career;
    }

    public String getDebut() {
        return debut;
    }

    public String getDialog() {
        return dialog;
    }

    public String getDiscography() {
        return discography;
    }

    public String getEarly_life() {
        return early_life;
    }

    public String getFacebook_link() {
        return facebook_link;
    }

    public String getFilmography() {
        return filmography;
    }

    public String getHangul() {
        return hangul;
    }

    public String getHanja() {
        return hanja;
    }

    public String getHeight() {
        return height;
    }

    /**
     * Returns 0 when no id was given, since the constructor always takes one but the setter can
     * overwrite it.
     */
    public int getIdol_id() {
        return idol_id;
    }

    public String getImage() {
        return image;
    }

    public String getImpact_and_influence() {
        return impact_and_influence;
    }

    public String getInsta_link() {
        return insta_link;
    }

    public String getInsta_link_group() {
        return insta_link_group;
    }

    public String getInstruments() {
        return instruments;
    }

    public String getIntro() {
        return intro;
    }

    public String getJob() {
        return job;
    }

    public String getMBTI() {
        return MBTI;
    }

    /**
     * Returns whatever setName last stored, or null, because the constructor takes no name.
     */
    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhilanthropy() {
        return philanthropy;
    }

    public String getPosition() {
        return position;
    }

    public String getSign() {
        return sign;
    }

    public String getSolo_activities() {
        return solo_activities;
    }

    public String getSolo_collab() {
        return solo_collab;
    }

    public String getStage_name() {
        return stage_name;
    }

    public String getTiktok_link() {
        return tiktok_link;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * Null unless setWeverse has been called, for the reason given at the field.
     */
    public String getWeverse() {
        return weverse;
    }

    public String getYears_active() {
        return years_active;
    }

    public String getYoutube_link() {
        return youtube_link;
    }

    /**
     * Spelled with a lowercase t after get, unlike the other accessors, so callers must use this
     * exact name.
     */
    public String gettwitter_link_group() {
        return twitter_link_group;
    }

    /**
     * Each setter replaces one field and accepts any value, including null; no other field
     * changes.
     */
    public void setAgency(String agency) {
        this.agency = agency;
    }

    public void setArtistry(String artistry) {
        this.artistry = artistry;
    }

    public void setAssociated_acts(String associated_acts) {
        this.associated_acts = associated_acts;
    }

    public void setBackground_gradient(String background_gradient) {
        this.background_gradient = background_gradient;
    }

    public void setBackground_image(String background_image) {
        this.background_image = background_image;
    }

    public void setBirth_date(String birth_date) {
        this.birth_date = birth_date;
    }

    public void setBirth_name(String birth_name) {
        this.birth_name = birth_name;
    }

    public void setBirth_place(String birth_place) {
        this.birth_place = birth_place;
    }

    public void setBlood_type(String blood_type) {
        this.blood_type = blood_type;
    }

    public void setCareer(String career) {
        this.career = career;
    }

    public void setDebut(String debut) {
        this.debut = debut;
    }

    public void setDialog(String dialog) {
        this.dialog = dialog;
    }

    public void setDiscography(String discography) {
        this.discography = discography;
    }

    public void setEarly_life(String early_life) {
        this.early_life = early_life;
    }

    public void setFacebook_link(String facebook_link) {
        this.facebook_link = facebook_link;
    }

    public void setFilmography(String filmography) {
        this.filmography = filmography;
    }

    public void setHangul(String hangul) {
        this.hangul = hangul;
    }

    public void setHanja(String hanja) {
        this.hanja = hanja;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setIdol_id(int idol_id) {
        this.idol_id = idol_id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImpact_and_influence(String impact_and_influence) {
        this.impact_and_influence = impact_and_influence;
    }

    public void setInsta_link(String insta_link) {
        this.insta_link = insta_link;
    }

    public void setInsta_link_group(String insta_link_group) {
        this.insta_link_group = insta_link_group;
    }

    public void setInstruments(String instruments) {
        this.instruments = instruments;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setMBTI(String MBTI) {
        this.MBTI = MBTI;
    }

    /**
     * The only way to give name a value apart from direct field access.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhilanthropy(String philanthropy) {
        this.philanthropy = philanthropy;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSolo_activities(String solo_activities) {
        this.solo_activities = solo_activities;
    }

    public void setSolo_collab(String solo_collab) {
        this.solo_collab = solo_collab;
    }

    public void setStage_name(String stage_name) {
        this.stage_name = stage_name;
    }

    public void setTiktok_link(String tiktok_link) {
        this.tiktok_link = tiktok_link;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setWeverse(String weverse) {
        this.weverse = weverse;
    }

    public void setYears_active(String years_active) {
        this.years_active = years_active;
    }

    public void setYoutube_link(String youtube_link) {
        this.youtube_link = youtube_link;
    }

    /**
     * Pairs with gettwitter_link_group and shares its lowercase spelling.
     */
    public void settwitter_link_group(String twitter_link_group) {
        this.twitter_link_group = twitter_link_group;
    }

    /**
     * Declared after the methods but read by getName; field order does not affect Java
     * initialisation here.
     */
    public String name;


}
