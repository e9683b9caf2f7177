/*
 * Keeps the app's settings, login state, sort choices and data-loading status in one private
 * Android SharedPreferences file, reached through a single static instance. openPreferences has to
 * run first. It fills the static prefs and editor fields that every other method shares, and until
 * then getters return their hard-coded defaults while setters do nothing. Each setter puts its
 * value (two values for the external-player setters) on the shared editor and calls apply. The
 * String getters repeat their default when prefs is unset or the read gives null, so they never
 * return null. readAutoBootEnabled opens the file from its own Context, and clearAll wipes every
 * key.
 */
package com.zenvizo.xtreamproiptv.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvizo.xtreamproiptv.models.ExternalPlayerModelClass;
import com.zenvizo.xtreamproiptv.utils.DateUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Final with a private constructor, so the only object is the instance field below; it holds no
 * per-object state, because both storage fields are static and shared by every caller in the
 * process.
 */
public final class PreferenceStore {

    /**
     * Created when the class loads; callers reach every method through it, for example
     * PreferenceStore.instance.getThemes(), after openPreferences has been called once on it.
     */
    @NotNull
    public static final PreferenceStore instance=new PreferenceStore() ;
    private PreferenceStore(){

    }
    /**
     * Null until openPreferences runs. Every getter tests it and falls back to its literal
     * default, so a read made before opening returns the default rather than the stored value.
     */
    private static SharedPreferences prefs;
    /**
     * One editor shared by all setters and by clearAll. Each call puts its change and applies at
     * once, so nothing stays pending between calls. It is null while prefs is unset, which turns
     * every write into a silent no-op.
     */
    private static SharedPreferences.Editor editor;

    /**
     * Must run, with any Context, before the other methods read or write real data. Calling it
     * again replaces both static fields with a fresh handle and editor for the same file name, so
     * earlier stored values are still there.
     */
    public final void openPreferences(@NotNull Context context){
        // MODE_PRIVATE limits the file to this app. The name must stay identical to the one in
        // readAutoBootEnabled, or the two would read different files.
        prefs = context.getSharedPreferences(
                "xtreamplayerPreference_helper", Context.MODE_PRIVATE);
        // A single editor is taken here and kept for all later writes, instead of calling edit()
        // on each setter call; if prefs were null the editor stays null and writes are skipped.
        editor = (prefs != null) ? prefs.edit() : null ;

    }
    /**
     * Stores the aspect-ratio position under aspectratio with no range check. The two null checks
     * together mean both the put and the apply are skipped when openPreferences has not run.
     */
    public final void setAspectRatio(int pos){
        if (editor != null) {
            editor.putInt("aspectratio", pos);
        }if (editor != null) {
            // apply updates the in-memory map at once, so getAspectRatio sees the new value
            // immediately, and it writes to disk in the background without blocking the caller.
            editor.apply();
        }
    }
    public final int getAspectRatio(){
        // Returns 3 when the key was never written, after clearAll, or when prefs is unset; a
        // stored value comes back unchanged, so after setAspectRatio(7) this returns 7.
        return (prefs != null) ? prefs.getInt("aspectratio", 3) : 3 ;
    }
    /**
     * Stored as an int under favsort; reading the same key as another type would throw
     * ClassCastException, so any other reader must use getInt too.
     */
    public final void setFavSort(int pos){
        if (editor != null) {
            editor.putInt("favsort", pos);
        }if (editor != null) {
            editor.apply();
        }
    }
    public final int getFavSort(){
        // Default 0 when no favourite sort was saved.
        return (prefs != null) ? prefs.getInt("favsort", 0) : 0 ;
    }
    public final void setThemes(int pos){
        if (editor != null) {
            editor.putInt("themes", pos);
        }if (editor != null) {
            editor.apply();
        }
    }
    public final int getThemes(){
        // Default theme index is 4 when nothing is stored or prefs is unset.
        return (prefs != null) ? prefs.getInt("themes", 4) : 4 ;
    }
    @NotNull
    public final String getAppSorting(){
        // Default is a fixed digit string. As in every String getter here, the literal appears
        // twice, once as getString's default and once as the fallback for an unset prefs or a null
        // read, and both copies must stay equal.
        String str= (prefs != null) ? prefs.getString("app_sorting", "3151320151624191612211920151624199162022") : null ;
        if (str == null) {
            str = "3151320151624191612211920151624199162022";
        }
        return str;
    }
    @NotNull
    public final String getSegmentP1(){
        // Returns the string stored under p1, or the literal default when absent; neither is
        // decoded or checked here.
        String str= (prefs != null) ? prefs.getString("p1", "Y29t") : null ;
       if (str == null) {
           str = "Y29t";
       }
        return str;
    }
    /**
     * Accepts null. SharedPreferences treats putString with null as removing the key, so
     * setLanguage(null) followed by getLanguage() gives pt.
     */
    public final void setLanguage(@Nullable String language){
        if (editor != null) {
            editor.putString("language", language);
        }
        if (editor != null) {
            editor.apply();
        }
    }
    @NotNull
    public final String getLanguage(){
        // Gives pt when the key is absent, was removed by a null write, or was wiped by clearAll.
        String str= (prefs != null) ? prefs.getString("language", "pt") : null ;
        if (str == null) {
            str = "pt";
        }
        return str;
    }
    @NotNull
    public final String getSegmentP2(){
        // Same pattern as getSegmentP1, for key p2 with its own literal default.
        String str= (prefs != null) ? prefs.getString("p2", "dG9weHNwbHVz") : null ;
        if (str == null) {
            str = "dG9weHNwbHVz";
        }
        return str;
    }
    @NotNull
    public final String getSegmentP3(){
        // Same pattern as getSegmentP1, for key p3 with its own literal default.
        String str= (prefs != null) ? prefs.getString("p3", "dG9weHNpcHR2") : null ;
        if (str == null) {
            str = "dG9weHNpcHR2";
        }
        return str;
    }
    @NotNull
    public final String getSegmentN1(){
        // Same pattern as getSegmentP1, for key n1 with its own literal default.
        String str= (prefs != null) ? prefs.getString("n1", "VE9QWFMr") : null ;
        if (str == null) {
            str = "VE9QWFMr";
        }
        return str;
    }
    @NotNull
    public final String getUserId(){
        // Kept as a String, not a number. "-1" comes back when no id has been stored, including
        // after clearAll wipes the file.
        String str= (prefs != null) ? prefs.getString("userId", "-1") : null ;
        if (str == null) {
            str = "-1";
        }
        return str;
    }
    /**
     * Overwrites any previous id. getUserId sees the new value immediately, because apply updates
     * the in-memory map before the disk write finishes.
     */
    public final void setUserId(@NotNull String userID){
        if (editor != null) {
            editor.putString("userId", userID);
        }
        if (editor != null) {
            editor.apply();
        }
    }
    @NotNull
    public final String getUserAgent(){
        // Default user-agent text is used until setUserAgent stores another value.
        String str= (prefs != null) ? prefs.getString("userAgent", "SAMPLEPLAYER") : null ;
        if (str == null) {
            str = "SAMPLEPLAYER";
        }
        return str;
    }
    public final void setUserAgent(@NotNull String userAgent){
        if (editor != null) {
            editor.putString("userAgent", userAgent);
        }
        if (editor != null) {
            editor.apply();
        }
    }
    /**
     * False until setUserLogin(true) is applied, and false again after clearAll.
     */
    public final boolean  getUserLogin(){
        return (prefs != null) ? prefs.getBoolean("userLogin", false) : false ;
    }
    public final void setUserLogin(boolean value){
        if (editor != null) {
            editor.putBoolean("userLogin", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    public final void setExternalEpg(boolean value){
        if (editor != null) {
            editor.putBoolean("external_epg", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    /**
     * Default false, so external EPG stays off until it is explicitly stored.
     */
    public final boolean getExternalEpg(){
        return (prefs != null) ? prefs.getBoolean("external_epg", false) : false ;
    }

    public final void setSeriesType(boolean value){
        if (editor != null) {
            editor.putBoolean("seriesType", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    public final boolean getSeriesType(){
        // Default true, matching getMovieType and getLiveType, so all three content-type flags
        // start enabled.
        return (prefs != null) ? prefs.getBoolean("seriesType", true) : true ;
    }
    public final void setMovieType(boolean value){
        if (editor != null) {
            editor.putBoolean("movieType", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    public final boolean getMovieType(){
        return (prefs != null) ? prefs.getBoolean("movieType", true) : true ;
    }
    public final void setAutoDataUpdateEnable(boolean value){
        if (editor != null) {
            editor.putBoolean("autoDataUpdateEnable", value);
        }
        if (editor != null) {
            editor.apply();
        }
    }
    public final boolean getAutoDataUpdateEnable(){
        // Default true when nothing has been stored.
        return (prefs != null) ? prefs.getBoolean("autoDataUpdateEnable", true) : true ;
    }
    public final void setSubTitleEnable(boolean value){
        if (editor != null) {
            editor.putBoolean("subTitleEnable", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    public final boolean getSubTitleEnable(){
        // Default true; subtitles count as enabled until set to false.
        return (prefs != null) ? prefs.getBoolean("subTitleEnable", true) : true ;
    }
    /**
     * Stores the size as an int with no bounds check; getSubtitleFontSize returns exactly what was
     * stored.
     */
    public final void setSubtitleFontSize(int value){
        if (editor != null) {
            editor.putInt("subtitleFontSize", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    public final int getSubtitleFontSize(){
        // Default 20 when nothing has been stored.
        return (prefs != null) ? prefs.getInt("subtitleFontSize", 20) : 20 ;
    }
    public final void setLiveType(boolean value){
        if (editor != null) {
            editor.putBoolean("live_type", value);
        }
        if (editor != null) {
            editor.apply();
        }
    }
    public final boolean getLiveType(){
        return (prefs != null) ? prefs.getBoolean("live_type", true) : true ;
    }
    public final void setLiveTypeGridList(boolean value){
        if (editor != null) {
            editor.putBoolean("liveTypeGridList", value);
        }
        if (editor != null) {
            editor.apply();
        }
    }
    public final boolean getLiveTypeGridList(){
        return (prefs != null) ? prefs.getBoolean("liveTypeGridList", true) : true ;
    }

    public final void setResumeEnable(boolean value){
        if (editor != null) {
            editor.putBoolean("resumeEnable", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    /**
     * Default false, unlike most flags here.
     */
    public final boolean getResumeEnable(){
        return (prefs != null) ? prefs.getBoolean("resumeEnable", false) : false ;
    }
    public final void setAutoBootEnable(boolean value){
        if (editor != null) {
            editor.putBoolean("autoBootEnable", value);
        }
        if (editor != null) {
            editor.apply();
        }
    }
    public final boolean getAutoBootEnable(){
        // Default true; readAutoBootEnabled uses the same key and default, so both report true on
        // a fresh install.
        return (prefs != null) ? prefs.getBoolean("autoBootEnable", true) : true ;
    }
    /**
     * Written with putLong, so any reader of seekTime has to use getLong; SharedPreferences throws
     * ClassCastException when a key is read back as another type.
     */
    public final void setSeekTime(long value){
        if (editor != null) {
            editor.putLong("seekTime", value);
        }
        if (editor != null) {
            editor.apply();
        }
    }
    /**
     * Stored as plain text; nothing here checks that it is a valid pattern.
     */
    public final void setTimeFormat(@NotNull String time_format){
        if (editor != null) {
            editor.putString("time_format", time_format);
        }
        if (editor != null) {
            editor.apply();
        }
    }
    @NotNull
    public final String getTimeFormat(){
        // Falls back to HH:mm when nothing is stored or prefs is unset.
        String value= (prefs != null) ? prefs.getString("time_format", "HH:mm") : null ;
        if (value == null) {
            value = "HH:mm";
        }
        return value;
    }
    /**
     * Stores the statusChecked flag.
     */
    public final void setStatusChecked(boolean value){
        if (editor != null) {
            editor.putBoolean("statusChecked", value);
        }
        if (editor != null) {
            editor.apply();
        }
    }
    public final void setHideAllLiveCat(boolean value){
        if (editor != null) {
            editor.putBoolean("hideAllLiveCat", value);
        }
        if (editor != null) {
            editor.apply();
        }
    }
    public final boolean getHideAllLiveCat(){
        // The three hide-all-category flags (live, movie, series) each default to true and are
        // stored under separate keys.
        return (prefs != null) ? prefs.getBoolean("hideAllLiveCat", true) : true ;
    }
    public final void setHideAllMovieCat(boolean value){
        if (editor != null) {
            editor.putBoolean("hideAllMovieCat", value);
        }
        if (editor != null) {
            editor.apply();
        }
    }
    public final boolean getHideAllMovieCat(){
        return (prefs != null) ? prefs.getBoolean("hideAllMovieCat", true) : true ;
    }
    public final void setHideAllSeriesCat(boolean value){
        if (editor != null) {
            editor.putBoolean("hideAllSeriesCat", value);
        }
        if (editor != null) {
            editor.apply();
        }
    }
    public final boolean getHideAllSeriesCat(){
        return (prefs != null) ? prefs.getBoolean("hideAllSeriesCat", true) : true ;
    }
    public final void setShowAgreement(boolean value){
        if (editor != null) {
            editor.putBoolean("showAgreement", value);
        }
        if (editor != null) {
            editor.apply();
        }
    }
    public final boolean getShowAgreement(){
        // Default false, so getShowAgreement reports false on a fresh install and after clearAll.
        return (prefs != null) ? prefs.getBoolean("showAgreement", false) : false ;
    }
    public final boolean getMediaCodecAutoRotate(){
        // Default false. The key is spelled with hyphens, so any writer of this file must use the
        // exact same spelling.
        return (prefs != null) ? prefs.getBoolean("mediacodec-auto-rotate", false) : false ;
    }
    public final boolean getEnableBackgroundPlay(){
        // Default false when nothing is stored.
        return (prefs != null) ? prefs.getBoolean("enableBackgroundPlay", false) : false ;
    }
    /**
     * Stored as a string, for example a file extension such as .ts.
     */
    public final void setLiveFormat(@NotNull String value){
        if (editor != null) {
            editor.putString("live_format", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    @NotNull
    public final String getLiveFormat(){
        // Gives .ts when no format is stored.
        String str= prefs != null ? prefs.getString("live_format", ".ts") : null ;
        if (str == null) {
            str = ".ts";
        }
        return str;
    }
    public final void setRecordingStatus(boolean value){
        if (editor != null) {
            editor.putBoolean("recording_status", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    public final boolean getRecordingStatus(){
        // Default true when nothing has been stored.
        return (prefs != null) ? prefs.getBoolean("recording_status", true) : true ;
    }
    public final void setRecordingCurrentStatus(@NotNull String value){
        if (editor != null) {
            editor.putString("recording_current_status", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    @NotNull
    public final String getRecordingCurrentStatus(){
        // Empty string when no recording status has been stored, never null.
        String  str= prefs != null ? prefs.getString("recording_current_status", "") : null ;
        if (str == null) {
            str = "";
        }
        return str;
    }

    /**
     * Nullable. A null value deletes liveCatStatus, and getLiveCatStatus then reports "0" again.
     */
    public final void setLiveCatStatus(@Nullable String value){
        if (editor != null) {
            editor.putString("liveCatStatus", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    @NotNull
    public final String getLiveCatStatus(){
        // The status getters all default to "0", so an unset status and an explicitly stored "0"
        // look the same to callers.
        String  str= (prefs != null) ? prefs.getString("liveCatStatus", "0") : null ;
        if (str == null) {
            str = "0";
        }
        return str;
    }
    public final void setMovieCatStatus(@Nullable String value){
        if (editor != null) {
            // The key starts with a capital M, unlike liveCatStatus; getMovieCatStatus uses the
            // same spelling, and the two must change together.
            editor.putString("MovieCatStatus", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    @NotNull
    public final String getMovieCatStatus(){
        String  str= (prefs != null) ? prefs.getString("MovieCatStatus", "0") : null ;
        if (str == null) {
            str = "0";
        }
        return str;
    }
    public final void setSeriesCatStatus(@Nullable String value){
        if (editor != null) {
            // Capitalised key, matched exactly by getSeriesCatStatus.
            editor.putString("SeriesCatStatus", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    @NotNull
    public final String getSeriesCatStatus(){
        String  str= (prefs != null) ? prefs.getString("SeriesCatStatus", "0") : null ;
        if (str == null) {
            str = "0";
        }
        return str;
    }
    public final void setLiveDataStatus(@Nullable String value){
        if (editor != null) {
            // As with the category status setters, null removes the key and the getter then
            // returns "0".
            editor.putString("liveDataStatus", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    @NotNull
    public final String getLiveDataStatus(){
        String  str= (prefs != null) ? prefs.getString("liveDataStatus", "0") : null ;
        if (str == null) {
            str = "0";
        }
        return str;
    }
    public final void setMovieDataStatus(@Nullable String value){
        if (editor != null) {
            // Capitalised key MovieDataStatus, shared with getMovieDataStatus.
            editor.putString("MovieDataStatus", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    @NotNull
    public final String getMovieDataStatus(){
        String  str= (prefs != null) ? prefs.getString("MovieDataStatus", "0") : null ;
        if (str == null) {
            str = "0";
        }
        return str;
    }
    public final void setSeriesDataStatus(@Nullable String value){
        if (editor != null) {
            editor.putString("SeriesDataStatus", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    @NotNull
    public final String getSeriesDataStatus(){
        String  str= (prefs != null) ? prefs.getString("SeriesDataStatus", "0") : null ;
        if (str == null) {
            str = "0";
        }
        return str;
    }
    public final void setBackdropDataStatus(@Nullable String value){
        if (editor != null) {
            // Backdrop status follows the same "0" default as the other data statuses.
            editor.putString("backdropDataStatus", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    @NotNull
    public final String getBackdropDataStatus(){
        String  str= (prefs != null) ? prefs.getString("backdropDataStatus", "0") : null ;
        if (str == null) {
            str = "0";
        }
        return str;
    }
    public final void setIsPlayerAdd(boolean value){
        if (editor != null) {
            editor.putBoolean("isPlayerAdd", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    public final boolean getIsPlayerAdd(){
        // Default false when nothing has been stored.
        return (prefs != null) ? prefs.getBoolean("isPlayerAdd", false) : false ;
    }
    public final void setIsActive(boolean value){
        if (editor != null) {
            editor.putBoolean("isActive", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    public final boolean getIsActive(){
        // Default true, so the flag reads as active until false is stored.
        return (prefs != null) ? prefs.getBoolean("isActive", true) : true ;
    }
    /**
     * Takes no argument and stamps whatever DateUtils.getCurrentDate returns at call time, so
     * calling it twice keeps only the later value.
     */
    public final void setDataLoadedDate(){
        if (editor != null) {
            editor.putString("dataloadeddate", DateUtils.getCurrentDate());
        }if (editor != null) {
            editor.apply();
        }
    }
    @NotNull
    public final String getDataLoadedDate(){
        // Empty string when no load date has been stamped, including after clearAll.
        String  str= (prefs != null) ? prefs.getString("dataloadeddate", "") : null ;
        if (str == null) {
            str = "";
        }
        return str;
    }
    /**
     * Nullable, like the status setters; a null value removes epgdataloadeddate.
     */
    public final void setEpgDataLoadedDate(@Nullable String value){
        if (editor != null) {
            editor.putString("epgdataloadeddate", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    public final void setHideRecentWatchLive(boolean value){
        if (editor != null) {
            editor.putBoolean("hideRecentWatchLive", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    public final boolean getHideRecentWatchLive(){
        return (prefs != null) ? prefs.getBoolean("hideRecentWatchLive", false) : false ;
    }
    @NotNull
    public final String getLivePlayerName(){
        // Player name and package name are separate keys written together by setLive; with nothing
        // stored both return the same literal.
        String  str=  (prefs != null) ? prefs.getString("live_player_name", "Native Player") : null ;
        if (str == null) {
            str = "Native Player";
        }
        return str;
    }
    @NotNull
    public final String getLivePlayerPackageName(){
        // Default is the same literal as the name getter, so with nothing stored the package name
        // equals the player name.
        String  str= prefs != null ? prefs.getString("live_player_package_name", "Native Player") : null ;
        if (str == null) {
            str = "Native Player";
        }
        return str;
    }
    /**
     * Sort choice is stored as a string, not an int, so it must be read back with getString
     * through getLiveSort.
     */
    public final void setLiveSort(@NotNull String sort_value){
        if (editor != null) {
            editor.putString("LiveSort", sort_value);
        }if (editor != null) {
            editor.apply();
        }
    }
    @NotNull
    public final String getLiveSort(){
        // Gives "0" when no live sort has been chosen.
        String  str= (prefs != null) ? prefs.getString("LiveSort", "0") : null ;
        if (str == null) {
            str = "0";
        }
        return str;
    }
    public final void setVodSort(@NotNull String sort_value){
        if (editor != null) {
            editor.putString("VODSort", sort_value);
        }if (editor != null) {
            editor.apply();
        }
    }
    @NotNull
    public final String getVodSort(){
        // Key VODSort is upper case and shared only with setVodSort.
        String  str= (prefs != null) ? prefs.getString("VODSort", "0") : null ;
        if (str == null) {
            str = "0";
        }
        return str;
    }
    public final void setSeriesSort(@NotNull String sort_value){
        if (editor != null) {
            editor.putString("SeriesSort", sort_value);
        }if (editor != null) {
            editor.apply();
        }
    }
    @NotNull
    public final String getSeriesSort(){
        // Gives "0" when no series sort has been chosen.
        String str= (prefs != null) ? prefs.getString("SeriesSort", "0") : null ;
        if (str == null) {
            str = "0";
        }
        return str;
    }
    public final void setLoginType(@NotNull String value){
        if (editor != null) {
            editor.putString("login_type", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    @NotNull
    public final String getLoginType(){
        // Falls back to a fixed login-type string when none is stored or after clearAll.
        String  str= (prefs != null) ? prefs.getString("login_type", "xtream code api") : null ;
        if (str == null) {
            str = "xtream code api";
        }
        return str;
    }
    public final void setEpgApiStatus(boolean value){
        if (editor != null) {
            editor.putBoolean("epg_api_status", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    public final boolean getEpgApiStatus(){
        return (prefs != null) ? prefs.getBoolean("epg_api_status", false) : false ;
    }
    public final void setAutoPlay(boolean value){
        if (editor != null) {
            editor.putBoolean("auto_play", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    public final boolean getAutoPlay(){
        // Default true, while getAutoPlayLiveChannel defaults to false; the two are independent
        // keys.
        return (prefs != null) ? prefs.getBoolean("auto_play", true) : true ;
    }
    public final void setAutoPlayLiveChannel(boolean value){
        if (editor != null) {
            editor.putBoolean("auto_play_live_channel", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    public final boolean getAutoPlayLiveChannel(){
        return (prefs != null) ? prefs.getBoolean("auto_play_live_channel", false) : false ;
    }
    /**
     * The shift is stored as text, so a value such as "2" is kept as the string and any numeric
     * parsing is left to the caller.
     */
    public final void setEpgTimeShift(@NotNull String shift){
        if (editor != null) {
            editor.putString("epg_time_shift", shift);
        }if (editor != null) {
            editor.apply();
        }
    }
    @NotNull
    public final String getEpgTimeShift(){
        // Gives "0" when no shift has been stored.
        String  str= (prefs != null) ? prefs.getString("epg_time_shift", "0") : null ;
        if (str == null) {
            str = "0";
        }
        return str;
    }
    public final void setHideEpg(boolean value){
        if (editor != null) {
            editor.putBoolean("hideEpg", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    public final boolean getHideEpg(){
        return (prefs != null) ? prefs.getBoolean("hideEpg", false) : false ;
    }
    public final void setHideEpgProgressbar(boolean value){
        if (editor != null) {
            editor.putBoolean("hideEpgProgressbar", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    public final boolean getHideEpgProgressbar(){
        // Default true, unlike the neighbouring hide flags that default to false.
        return (prefs != null) ? prefs.getBoolean("hideEpgProgressbar", true) : true ;
    }
    public final void setHideLiveTv(boolean value){
        if (editor != null) {
            editor.putBoolean("hideLiveTv", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    public final boolean getHideLiveTv(){
        return (prefs != null) ? prefs.getBoolean("hideLiveTv", false) : false ;
    }
    public final void setHideFavLive(boolean value){
        if (editor != null) {
            editor.putBoolean("hideFavLive", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    public final boolean getHideFavLive(){
        return (prefs != null) ? prefs.getBoolean("hideFavLive", false) : false ;
    }
    public final void setHideUnCategoryLiveEnable(boolean value){
        if (editor != null) {
            editor.putBoolean("hideUnCategoryLiveEnable", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    public final boolean getHideUnCategoryLiveEnable(){
        return (prefs != null) ? prefs.getBoolean("hideUnCategoryLiveEnable", false) : false ;
    }
    @NotNull
    public final String getMoviePlayerName(){
        // Reads movie_player_name, which setMovie writes together with the package name.
        String  str= (prefs != null) ? prefs.getString("movie_player_name", "Native Player") : null ;
        if (str == null) {
            str = "Native Player";
        }
        return str;
    }
    @NotNull
    public final String getMoviePlayerPackageName(){
        // This key starts with a capital M, here and in setMovie, while the name key is all lower
        // case; each spelling must match its writer.
        String  str= (prefs != null) ? prefs.getString("Movie_player_package_name", "Native Player") : null ;
        if (str == null) {
            str = "Native Player";
        }
        return str;
    }
    public final void setHideRecentWatchMovie(boolean value){
        if (editor != null) {
            editor.putBoolean("hideRecentWatchMovie", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    public final boolean getHideRecentWatchMovie(){
        return (prefs != null) ? prefs.getBoolean("hideRecentWatchMovie", false) : false ;
    }
    public final void setHideFavMovie(boolean value){
        if (editor != null) {
            editor.putBoolean("hideFavMovie", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    public final boolean getHideFavMovie(){
        return (prefs != null) ? prefs.getBoolean("hideFavMovie", false) : false ;
    }
    public final void setHideUnCategoryMovieEnable(boolean value){
        if (editor != null) {
            editor.putBoolean("hideUnCategoryMovieEnable", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    public final boolean getHideUnCategoryMovieEnable(){
        return (prefs != null) ? prefs.getBoolean("hideUnCategoryMovieEnable", false) : false ;
    }
    public final void setHideRecentWatchSeries(boolean value){
        if (editor != null) {
            editor.putBoolean("hideRecentWatchSeries", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    public final boolean getHideRecentWatchSeries(){
        return (prefs != null) ? prefs.getBoolean("hideRecentWatchSeries", false) : false ;
    }
    @NotNull
    public final String getSeriesPlayerName(){
        // Reads series_player_name, which setSeries writes in the same commit as the package name.
        String  str= (prefs != null) ? prefs.getString("series_player_name", "Native Player") : null ;
        if (str == null) {
            str = "Native Player";
        }
        return str;
    }
    @NotNull
    public final String getSeriesPlayerPackageName(){
        String  str= (prefs != null) ? prefs.getString("series_player_package_name", "Native Player") : null ;
        if (str == null) {
            str = "Native Player";
        }
        return str;
    }
    public final void setHideFavSeries(boolean value){
        if (editor != null) {
            editor.putBoolean("hideFavSeries", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    public final boolean getHideFavSeries(){
        return (prefs != null) ? prefs.getBoolean("hideFavSeries", false) : false ;
    }
    public final void setHideUnCategorySeriesEnable(boolean value){
        if (editor != null) {
            editor.putBoolean("hideUnCategorySeriesEnable", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    public final boolean getHideUnCategorySeriesEnable(){
        return (prefs != null) ? prefs.getBoolean("hideUnCategorySeriesEnable", false) : false ;
    }
    public final void setHideParentalLockedCat(boolean value){
        if (editor != null) {
            editor.putBoolean("hideParentalLockedCat", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    public final boolean getHideParentalLockedCat(){
        // Default true when nothing has been stored.
        return (prefs != null) ? prefs.getBoolean("hideParentalLockedCat", true) : true ;
    }
    @NotNull
    public final String getLiveCatSort(){
        // Gives "0" when no live category sort is stored; a null passed to setLiveCatSort removes
        // the key and brings back this default.
        String str= (prefs != null) ? prefs.getString("livecatsort", "0") : null ;
        if (str == null) {
            str = "0";
        }
        return str;
    }
    public final void setLiveCatSort(@Nullable String value){
        if (editor != null) {
            editor.putString("livecatsort", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    @NotNull
    public final String getMovieCatSort(){
        // Key Moviecatsort, capitalised only at the start, is shared with setMovieCatSort.
        String str= (prefs != null) ? prefs.getString("Moviecatsort", "0") : null ;
        if (str == null) {
            str = "0";
        }
        return str;
    }
    public final void setMovieCatSort(@Nullable String value){
        if (editor != null) {
            editor.putString("Moviecatsort", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    @NotNull
    public final String getMovieCatAnimation(){
        // Read-only here; returns SlideInBottom unless the key already holds a value.
        String str= (prefs != null) ? prefs.getString("moviecatanimation", "SlideInBottom") : null ;
        if (str == null) {
            str = "SlideInBottom";
        }
        return str;
    }
    @NotNull
    public final String getSeriesCatSort(){
        // Key Seriescatsort, shared with setSeriesCatSort.
        String str= (prefs != null) ? prefs.getString("Seriescatsort", "0") : null ;
        if (str == null) {
            str = "0";
        }
        return str;
    }
    public final void setSeriesCatSort(@Nullable String value){
        if (editor != null) {
            editor.putString("Seriescatsort", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    public final int getSelectedVideoId(){
        // Returns -2 when no track has been chosen; any stored id, including -1 or 0, comes back
        // unchanged.
        return (prefs != null) ? prefs.getInt("selected_video_id", -2) : -2 ;
    }
    public final void setSelectedVideoId(int id){
        if (editor != null) {
            editor.putInt("selected_video_id", id);
        }if (editor != null) {
            editor.apply();
        }
    }
    public final int getSelectedAudioId(){
        // Same -2 default as the video and subtitle ids.
        return (prefs != null) ? prefs.getInt("selected_audio_id", -2) : -2 ;
    }
    public final void setSelectedAudioId(int id){
        if (editor != null) {
            editor.putInt("selected_audio_id", id);
        }if (editor != null) {
            editor.apply();
        }
    }
    public final int getSelectedSubtitleId(){
        // Same -2 default as the video and audio ids.
        return (prefs != null) ? prefs.getInt("selected_subtitle_id", -2) : -2 ;
    }
    public final void setSelectedSubtitleId(int id){
        if (editor != null) {
            editor.putInt("selected_subtitle_id", id);
        }if (editor != null) {
            editor.apply();
        }
    }
    public final void setOpenGLPixelFormat(boolean value){
        if (editor != null) {
            editor.putBoolean("openGLPixelFormat", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    public final boolean getOpenGLPixelFormat(){
        // Default true when nothing has been stored.
        return (prefs != null) ? prefs.getBoolean("openGLPixelFormat", true) : true ;
    }

    public final void setOpenSLES(boolean value){
        if (editor != null) {
            editor.putBoolean("OpenSLES", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    public final boolean getOpenSLES(){
        return (prefs != null) ? prefs.getBoolean("OpenSLES", true) : true ;
    }
    public final void setSelectedPlayer(@NotNull String value){
        if (editor != null) {
            editor.putString("selectedplayer", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    @NotNull
    public final String getSelectedPlayer(){
        // Empty string when no player has been selected.
        String str= (prefs != null) ? prefs.getString("selectedplayer", "") : null ;
        if (str == null) {
            str = "";
        }
        return str;
    }
    public final void setDecoder(boolean value){
        if (editor != null) {
            editor.putBoolean("decoder", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    public final boolean getDecoder(){
        // Default true when nothing has been stored.
        return (prefs != null) ? prefs.getBoolean("decoder", true) : true ;
    }
    /**
     * Uses a separate key from aspectratio, so the two aspect settings are stored independently,
     * each defaulting to 3.
     */
    public final void setAspectRatioIJK(int value){
        if (editor != null) {
            editor.putInt("aspectratioIJK", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    public final int getAspectRatioIJK(){
        return (prefs != null) ? prefs.getInt("aspectratioIJK", 3) : 3 ;
    }
    /**
     * Stores the flag under p5Check.
     */
    public final void setP5Check(boolean value){
        if (editor != null) {
            editor.putBoolean("p5Check", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    public final boolean getIsP4Checked(){
        // Default false until setIsP4Checked(true) is applied.
        return (prefs != null) ? prefs.getBoolean("isP4Checked", false) : false ;
    }
    public final void setIsP4Checked(boolean value){
        if (editor != null) {
            editor.putBoolean("isP4Checked", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    @NotNull
    public final String getCatchupPlayerName(){
        // Reads the name half of the pair that setCatchUp writes.
        String str= (prefs != null) ? prefs.getString("catchup_player_name", "Native Player") : null ;
        if (str == null) {
            str = "Native Player";
        }
        return str;
    }
    @NotNull
    public final String getCatchupPlayerPackageName(){
        // Same literal default as getCatchupPlayerName.
        String str= (prefs != null) ? prefs.getString("catchup_player_package_name", "Native Player") : null ;
        if (str == null) {
            str = "Native Player";
        }
        return str;
    }
    public final void setPlaylistCatSort(@Nullable String value){
        if (editor != null) {
            editor.putString("playlistcatsort", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    @NotNull
    public final String getPlaylistCatSort(){
        // Gives "0" when no playlist category sort is stored.
        String str= (prefs != null) ? prefs.getString("playlistcatsort", "0") : null ;
        if (str == null) {
            str = "0";
        }
        return str;
    }
    public final void setPlaylistSubCatSort(@Nullable String value){
        if (editor != null) {
            editor.putString("playlistsubcatsort", value);
        }if (editor != null) {
            editor.apply();
        }
    }
    @NotNull
    public final String getPlaylistSubCatSort(){
        // Gives "0" when no playlist sub-category sort is stored.
        String str= (prefs != null) ? prefs.getString("playlistsubcatsort", "0") : null ;
        if (str == null) {
            str = "0";
        }
        return str;
    }
    /**
     * Writes the model's name and package name on the shared editor and commits both with one
     * apply, so the two movie getters change together. For a model with name X and package y,
     * getMoviePlayerName returns X and getMoviePlayerPackageName returns y.
     */
    public final void setMovie(@NotNull ExternalPlayerModelClass model){
        if (editor != null) {
            editor.putString("movie_player_name", model.getName());
        }
        if (editor != null) {
            editor.putString("Movie_player_package_name", model.getPackageName());
        }if (editor != null) {
            editor.apply();
        }
    }
    /**
     * Same two-key, single-apply write as setMovie, for the live keys read by getLivePlayerName
     * and getLivePlayerPackageName.
     */
    public final void setLive(@NotNull ExternalPlayerModelClass model){
        if (editor != null) {
            editor.putString("live_player_name", model.getName());
        }
        if (editor != null) {
            editor.putString("live_player_package_name", model.getPackageName());
        }
        if (editor != null) {
            editor.apply();
        }
    }
    /**
     * Same two-key write, for the keys read by getCatchupPlayerName and
     * getCatchupPlayerPackageName.
     */
    public final void setCatchUp(@NotNull ExternalPlayerModelClass model){
        if (editor != null) {
            editor.putString("catchup_player_name", model.getName());
        }
        if (editor != null) {
            editor.putString("catchup_player_package_name", model.getPackageName());
        }if (editor != null) {
            editor.apply();
        }
    }
    /**
     * Same two-key write, for the keys read by getSeriesPlayerName and getSeriesPlayerPackageName.
     */
    public final void setSeries(@NotNull ExternalPlayerModelClass model){
        if (editor != null) {
            editor.putString("series_player_name", model.getName());
        }
        if (editor != null) {
            editor.putString("series_player_package_name", model.getPackageName());
        }if (editor != null) {
            editor.apply();
        }
    }
    // Reads the flag straight from the preference file instead of the cached instance.
    public final boolean readAutoBootEnabled(@NotNull Context context){
        // Opens the file from the given Context on each call, so it works even if openPreferences
        // never ran, and it leaves the static fields untouched.
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "xtreamplayerPreference_helper", Context.MODE_PRIVATE);
        // Default true matches getAutoBootEnable, so both methods agree when the key is absent.
        return sharedPreferences.getBoolean("autoBootEnable", true);
    }

    /**
     * Removes every key in the file, including user id, login flag and statuses, so afterwards
     * each getter returns its literal default: getLanguage gives pt, getUserLogin false and
     * getUserId "-1".
     */
    public final void clearAll(){
        if (editor != null) {
            // clear only marks the removal on the editor; the stored data changes when the apply
            // below commits it.
            editor.clear();
        }if (editor != null) {
            editor.apply();
        }
    }
}
