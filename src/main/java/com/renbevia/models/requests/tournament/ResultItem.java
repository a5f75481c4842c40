/*
 * Models one tournament as Gson maps it from JSON, and binds each annotated field to the key named
 * in its @SerializedName. Nearly every accessor reads or writes its field unchanged. The
 * exceptions are getCurrencyId and getState, which derive their results from prizeType and
 * isParticipated. Three fields carry @Expose with no key name, so under Gson's default naming they
 * bind to the keys state, sequence and tournamentGameList. Nothing here parses dates or checks
 * values, so raw strings and numbers reach callers as received.
 */
package com.renbevia.models.requests.tournament;

import com.renbevia.models.games.GameItem;
import com.renbevia.utils.views.circular_indicator_button.BetCoCircularIndicatorButton;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.List;

/**
 * Data class for tournament
 */
public final class ResultItem extends ResultItemMain{
    /**
     * Raw currency from the payload; callers who read through getCurrencyId may get a literal in
     * its place, depending on prizeType.
     */
    @Expose
    @SerializedName("CurrencyId")
    private String currencyId;

    /**
     * Also read by getCurrencyId, where the value 2 hides currencyId; any other value leaves it
     * visible.
     */
    @SerializedName("PrizeType")
    @Expose
    private int prizeType;

    /**
     * Initialised to null, as are the other lists here, so when the JSON omits a list key the
     * getter returns null rather than an empty list.
     */
    @SerializedName("LobbyBannerImages")
    @Expose
    private List<LobbyBannerImagesItem> lobbyBannerImages = null;

    /**
     * Registration and join dates stay as the strings received, so any ordering or comparison
     * needs parsing by the caller.
     */
    @SerializedName("RegistrationStartDate")
    @Expose
    private String registrationStartDate;

    @SerializedName("JoinedPlayersCount")
    @Expose
    private int joinedPlayersCount;

    @SerializedName("Description")
    @Expose
    private String description;

    @SerializedName("DetailsBannerImages")
    @Expose
    private List<DetailsBannerImagesItem> detailsBannerImages = null;

    @SerializedName("RegistrationEndDate")
    @Expose
    private String registrationEndDate;

    @SerializedName("PartnerId")
    @Expose
    private int partnerId;

    @SerializedName("IsParticipated")
    @Expose
    private boolean isParticipated;

    @SerializedName("Stage")
    @Expose
    private int stage;

    @SerializedName("CurrentPlayerStats")
    @Expose
    private CurrentPlayerStats currentPlayerStats;

    /**
     * Bounds come in mixed types: maxRounds and maxBet are strings, while minRounds is an int and
     * minBet a double. Checking a bet of 10 against a MaxBet of "50" therefore needs the string
     * parsed first.
     */
    @SerializedName("MaxRounds")
    @Expose
    private String maxRounds;

    @SerializedName("MaxBet")
    @Expose
    private String maxBet;

    @SerializedName("JoinDate")
    @Expose
    private String joinDate;

    @SerializedName("TournamentTemplateId")
    @Expose
    private int tournamentTemplateId;

    @SerializedName("MinBet")
    @Expose
    private double minBet;

    @SerializedName("TypeId")
    @Expose
    private int typeId;

    @SerializedName("MinRounds")
    @Expose
    private int minRounds;

    @SerializedName("PrizeStructure")
    @Expose
    private List<PrizeStructure> prizeStructure = null;

    @SerializedName("GameIdList")
    @Expose
    private List<Integer> gameIdList = null;

    @SerializedName("GameList")
    @Expose
    private List<GameListItem> gameList = null;

    /**
     * Volatile, so a state set on one thread is seen by getState on another. The initial DEFAULT
     * stands until setState or getState changes it.
     */
    @Expose
    private volatile BetCoCircularIndicatorButton.State state = BetCoCircularIndicatorButton.State.DEFAULT;

    @SerializedName("MinStartingNumberOfPlayers")
    @Expose
    private int minStartingNumberOfPlayers;

    @SerializedName("TopPlayerList")
    @Expose
    private TopPlayerList topPlayerList;

    @SerializedName("TranslationList")
    @Expose
    private List<String> translationList;

    @SerializedName("Id")
    @Expose
    private int id;

    /**
     * Stamped with the wall-clock time in milliseconds when the object is constructed. If Gson
     * builds the object through the no-argument constructor and the JSON also has a sequence key,
     * the parsed value replaces the stamp.
     */
    @Expose
    private long sequence = Calendar.getInstance().getTimeInMillis();

    /**
     * Holds full GameItem objects, separate from gameList and gameIdList; nothing in this class
     * fills it from either of them or keeps them in step.
     */
    @Expose
    private List<GameItem> tournamentGameList;

    public int getJoinedPlayersCount(){
        return joinedPlayersCount;
    }

    public void setJoinedPlayersCount(int joinedPlayersCount){
        this.joinedPlayersCount = joinedPlayersCount;
    }

    public String getRegistrationStartDate(){
        return registrationStartDate;
    }

    public void setRegistrationStartDate(String registrationStartDate){
        this.registrationStartDate = registrationStartDate;
    }

    public String getDescription(){
        return description;
    }

    public void setDescription(String description){
        this.description = description;
    }

    public java.util.List<DetailsBannerImagesItem> getDetailsBannerImages(){
        return detailsBannerImages;
    }

    public void setDetailsBannerImages(List<DetailsBannerImagesItem> detailsBannerImages){
        this.detailsBannerImages = detailsBannerImages;
    }

    public String getRegistrationEndDate(){
        return registrationEndDate;
    }

    public void setRegistrationEndDate(String registrationEndDate){
        this.registrationEndDate = registrationEndDate;
    }

    public int getPartnerId(){
        return partnerId;
    }

    public void setPartnerId(int partnerId){
        this.partnerId = partnerId;
    }

    /**
     * Returns the literal "FS" whenever prizeType is 2 and ignores currencyId. For any other
     * prizeType it returns the stored currencyId, which may be null; for example, prizeType 1 with
     * currencyId "EUR" returns "EUR".
     */
    public String getCurrencyId(){
        if (prizeType == 2) {
            return "FS";
        }

        return currencyId;
    }

    public void setCurrencyId(String currencyId){
        this.currencyId = currencyId;
    }

    public int getPrizeType(){
        return prizeType;
    }

    public void setPrizeType(int prizeType){
        this.prizeType = prizeType;
    }

    public java.util.List<LobbyBannerImagesItem> getLobbyBannerImages(){
        return lobbyBannerImages;
    }

    public void setLobbyBannerImages(List<LobbyBannerImagesItem> lobbyBannerImages){
        this.lobbyBannerImages = lobbyBannerImages;
    }

    public boolean isParticipated(){
        return isParticipated;
    }

    public void setParticipated(boolean participated){
        isParticipated = participated;
    }

    public int getStage(){
        return stage;
    }

    public void setStage(int stage){
        this.stage = stage;
    }

    public CurrentPlayerStats getCurrentPlayerStats(){
        return currentPlayerStats;
    }

    public void setCurrentPlayerStats(CurrentPlayerStats currentPlayerStats){
        this.currentPlayerStats = currentPlayerStats;
    }

    public String getMaxRounds(){
        return maxRounds;
    }

    public void setMaxRounds(String maxRounds){
        this.maxRounds = maxRounds;
    }

    public String getMaxBet(){
        return maxBet;
    }

    public void setMaxBet(String maxBet){
        this.maxBet = maxBet;
    }

    public String getJoinDate(){
        return joinDate;
    }

    public void setJoinDate(String joinDate){
        this.joinDate = joinDate;
    }

    public int getTournamentTemplateId(){
        return tournamentTemplateId;
    }

    public void setTournamentTemplateId(int tournamentTemplateId){
        this.tournamentTemplateId = tournamentTemplateId;
    }

    public double getMinBet(){
        return minBet;
    }

    public void setMinBet(double minBet){
        this.minBet = minBet;
    }

    public int getTypeId(){
        return typeId;
    }

    public void setTypeId(int typeId){
        this.typeId = typeId;
    }

    public int getMinRounds(){
        return minRounds;
    }

    public void setMinRounds(int minRounds){
        this.minRounds = minRounds;
    }

    public java.util.List<PrizeStructure> getPrizeStructure(){
        return prizeStructure;
    }

    public void setPrizeStructure(List<PrizeStructure> prizeStructure){
        this.prizeStructure = prizeStructure;
    }

    public List<Integer> getGameIdList(){
        return gameIdList;
    }

    public void setGameIdList(List<Integer> gameIdList){
        this.gameIdList = gameIdList;
    }

    public java.util.List<GameListItem> getGameList(){
        return gameList;
    }

    public void setGameList(List<GameListItem> gameList){
        this.gameList = gameList;
    }

    /**
     * Has a side effect: when isParticipated is true it overwrites state with COMPLETE before
     * returning it. A later setState(DEFAULT) therefore lasts only until the next getState call
     * while the flag stays true. When isParticipated is false, the last stored state is returned
     * unchanged.
     */
    public BetCoCircularIndicatorButton.State getState(){
        if (isParticipated){
            state = BetCoCircularIndicatorButton.State.COMPLETE;
        }

        return state;
    }

    public void setState(BetCoCircularIndicatorButton.State state) {
        this.state = state;
    }

    public int getMinStartingNumberOfPlayers(){
        return minStartingNumberOfPlayers;
    }

    public void setMinStartingNumberOfPlayers(int minStartingNumberOfPlayers){
        this.minStartingNumberOfPlayers = minStartingNumberOfPlayers;
    }

    public TopPlayerList getTopPlayerList(){
        return topPlayerList;
    }

    public void setTopPlayerList(TopPlayerList topPlayerList){
        this.topPlayerList = topPlayerList;
    }

    public java.util.List<String> getTranslationList(){
        return translationList;
    }

    public void setTranslationList(List<String> translationList){
        this.translationList = translationList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getSequence() {
        return sequence;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public List<GameItem> getTournamentGameList() {
        return tournamentGameList;
    }

    public void setTournamentGameList(List<GameItem> tournamentGameList) {
        this.tournamentGameList = tournamentGameList;
    }

    @Override
    public String toString(){
        // Prints only gameIdList and id behind a fixed placeholder; for example, gameIdList [3, 7]
        // and id 12 give ResultItem{____, gameIdList=[3, 7], id=12}.
        return "ResultItem{" +
                "____, " +
                "gameIdList=" + gameIdList +","+" id="+id+"}";
    }
}
