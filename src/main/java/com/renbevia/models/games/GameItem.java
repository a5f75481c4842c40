/*
 * Gson model of one casino game as delivered in JSON. It holds identifiers, names, provider
 * fields, three icon URLs, mode flags in Types, category entries and loosely typed lists. Status
 * backs the IMainModel contract. Serializable means that Java serialization also writes any
 * non-null Types, Cat list and Object values held here. Besides plain accessors, getRealIcon picks
 * one usable icon, and each instance is stamped with its creation time in sequence.
 */
package com.renbevia.models.games;

import com.renbevia.models.IMainModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

public final class GameItem implements IMainModel, Serializable
{

	@Expose
	@SerializedName("categories")
	private List<String> categories;

	/**
	 * Typed as List<Object>, so Gson fills it with generic values such as maps, lists, strings and
	 * Double numbers, and callers must cast what they read. The other List<Object> fields below
	 * behave the same way.
	 */
	@Expose
	@SerializedName("features")
	private List<Object> features;

	@Expose
	@SerializedName("themes")
	private List<Object> themes;

	@Expose
	@SerializedName("icons")
	private List<Object> icons;

	@Expose
	@SerializedName("backgrounds")
	private List<Object> backgrounds;

	/**
	 * Primitive, so a missing id key leaves 0 instead of null.
	 */
	@Expose
	@SerializedName("id")
	private int id;

	@Expose
	@SerializedName("server_game_id")
	private String serverGameId;

	@Expose
	@SerializedName("extearnal_game_id")
	private String extearnalGameId;

	@Expose
	@SerializedName("front_game_id")
	private String frontGameId;

	@Expose
	@SerializedName("name")
	private String name;

	/**
	 * Typed as Object, so Gson accepts any JSON shape under this key without a type mismatch
	 * failure.
	 */
	@Expose
	@SerializedName("title")
	private Object title;

	@Expose
	@SerializedName("description")
	private String description;

	@Expose
	@SerializedName("ratio")
	private String ratio;

	@Expose
	@SerializedName("status")
	private String status;

	@Expose
	@SerializedName("provider")
	private String provider;

	@Expose
	@SerializedName("show_as_provider")
	private String showAsProvider;

	@Expose
	@SerializedName("provider_title")
	private String providerTitle;

	/**
	 * Object typing here and in blockedCountries means the structure is whatever Gson builds from
	 * the JSON.
	 */
	@Expose
	@SerializedName("game_options")
	private Object gameOptions;

	@Expose
	@SerializedName("blocked_countries")
	private Object blockedCountries;

	/**
	 * An int rather than a boolean. Gson reads a JSON number here and fails on true or false, and
	 * a missing key gives 0.
	 */
	@Expose
	@SerializedName("has_age_restriction")
	private int hasAgeRestriction;

	/**
	 * getRealIcon checks icon1, icon2 and icon3 in that order.
	 */
	@Expose
	@SerializedName("icon_1")
	private String icon1;

	@Expose
	@SerializedName("icon_2")
	private String icon2;

	@Expose
	@SerializedName("icon_3")
	private String icon3;

	@Expose
	@SerializedName("background")
	private String background;

	/**
	 * Nested mode flags. This is null when the types key is absent, so callers must check before
	 * reading real, fun or view mode.
	 */
	@Expose
	@SerializedName("types")
	private Types types;

	@Expose
	@SerializedName("game_skin_id")
	private String gameSkinId;

	@Expose
	@SerializedName("cats")
	private List<Cat> cats;

	@Expose
	@SerializedName("feats")
	private List<Object> feats;

	@Expose
	@SerializedName("thms")
	private List<Object> thms;

	/**
	 * Kept as strings along with width and height, so any numeric use needs parsing by the caller.
	 */
	@Expose
	@SerializedName("active")
	private String active;

	@Expose
	@SerializedName("width")
	private String width;

	@Expose
	@SerializedName("height")
	private String height;

	/**
	 * Set from the wall-clock time in milliseconds when the object is constructed. Gson builds the
	 * object through the implicit no-argument constructor, so the initializer runs first, and a
	 * JSON key named "sequence" then overwrites it. Two items created in the same millisecond
	 * share a value, so it is not a unique key.
	 */
	@Expose
	private long sequence = Calendar.getInstance().getTimeInMillis();

	public List<String> getCategories()
	{
		return categories;
	}

	public void setCategories(List<String> categories)
	{
		this.categories = categories;
	}

	public List<Object> getFeatures()
	{
		return features;
	}

	public void setFeatures(List<Object> features)
	{
		this.features = features;
	}

	public List<Object> getThemes()
	{
		return themes;
	}

	public void setThemes(List<Object> themes)
	{
		this.themes = themes;
	}

	public List<Object> getIcons()
	{
		return icons;
	}

	public void setIcons(List<Object> icons)
	{
		this.icons = icons;
	}

	public List<Object> getBackgrounds()
	{
		return backgrounds;
	}

	public void setBackgrounds(List<Object> backgrounds)
	{
		this.backgrounds = backgrounds;
	}

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public String getServerGameId()
	{
		return serverGameId;
	}

	public void setServerGameId(String serverGameId)
	{
		this.serverGameId = serverGameId;
	}

	public String getExtearnalGameId()
	{
		return extearnalGameId;
	}

	public void setExtearnalGameId(String extearnalGameId)
	{
		this.extearnalGameId = extearnalGameId;
	}

	public String getFrontGameId()
	{
		return frontGameId;
	}

	public void setFrontGameId(String frontGameId)
	{
		this.frontGameId = frontGameId;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public Object getTitle()
	{
		return title;
	}

	public void setTitle(Object title)
	{
		this.title = title;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getRatio()
	{
		return ratio;
	}

	public void setRatio(String ratio)
	{
		this.ratio = ratio;
	}

	/**
	 * Backs IMainModel with the JSON status field.
	 */
	@Override
	public String getStatus()
	{
		return status;
	}

	@Override
	public void setStatus(String status)
	{
		this.status = status;
	}

	public String getProvider()
	{
		return provider;
	}

	public void setProvider(String provider)
	{
		this.provider = provider;
	}

	public String getShowAsProvider()
	{
		return showAsProvider;
	}

	public void setShowAsProvider(String showAsProvider)
	{
		this.showAsProvider = showAsProvider;
	}

	public String getProviderTitle()
	{
		return providerTitle;
	}

	public void setProviderTitle(String providerTitle)
	{
		this.providerTitle = providerTitle;
	}

	public Object getGameOptions()
	{
		return gameOptions;
	}

	public void setGameOptions(Object gameOptions)
	{
		this.gameOptions = gameOptions;
	}

	public Object getBlockedCountries()
	{
		return blockedCountries;
	}

	public void setBlockedCountries(Object blockedCountries)
	{
		this.blockedCountries = blockedCountries;
	}

	public int getHasAgeRestriction()
	{
		return hasAgeRestriction;
	}

	public void setHasAgeRestriction(int hasAgeRestriction)
	{
		this.hasAgeRestriction = hasAgeRestriction;
	}

	public String getIcon2()
	{
		return icon2;
	}

	public void setIcon2(String icon2)
	{
		this.icon2 = icon2;
	}

	public String getIcon3()
	{
		return icon3;
	}

	public void setIcon3(String icon3)
	{
		this.icon3 = icon3;
	}

	public String getBackground()
	{
		return background;
	}

	public void setBackground(String background)
	{
		this.background = background;
	}

	public Types getTypes()
	{
		return types;
	}

	public void setTypes(Types types)
	{
		this.types = types;
	}

	public String getGameSkinId()
	{
		return gameSkinId;
	}

	public void setGameSkinId(String gameSkinId)
	{
		this.gameSkinId = gameSkinId;
	}

	/**
	 * Returns the stored list itself, so changes made through it alter this item.
	 */
	public List<Cat> getCats()
	{
		return cats;
	}

	public void setCats(List<Cat> cats)
	{
		this.cats = cats;
	}

	public List<Object> getFeats()
	{
		return feats;
	}

	public void setFeats(List<Object> feats)
	{
		this.feats = feats;
	}

	public List<Object> getThms()
	{
		return thms;
	}

	public void setThms(List<Object> thms)
	{
		this.thms = thms;
	}

	public String getActive()
	{
		return active;
	}

	public void setActive(String active)
	{
		this.active = active;
	}

	public String getWidth()
	{
		return width;
	}

	public void setWidth(String width)
	{
		this.width = width;
	}

	public String getHeight()
	{
		return height;
	}

	public void setHeight(String height)
	{
		this.height = height;
	}

	public String getIcon1()
	{
		return icon1;
	}

	public void setIcon1(String icon1)
	{
		this.icon1 = icon1;
	}

	/**
	 * Returns the first of icon1 and icon2 that is neither null nor empty, otherwise icon3 as is.
	 * For example, icon1 "" and icon2 "b.png" give "b.png", and if all three are null the result
	 * is null.
	 */
	public String getRealIcon()
	{
		if (icon1 != null && !icon1.isEmpty())
		{
			return icon1;
		}

		if (icon2 != null && !icon2.isEmpty())
		{
			return icon2;
		}

		return icon3;
	}

	public long getSequence()
	{
		return sequence;
	}

	/**
	 * Replaces the construction-time stamp with any value the caller gives, with no check.
	 */
	public void setSequence(long sequence)
	{
		this.sequence = sequence;
	}

	/**
	 * String fields are wrapped in single quotes, other values print through their own toString,
	 * and nulls print as "null", which gives debug text rather than JSON.
	 */
	@Override
	public String toString()
	{
		return "GameItem{" +
				"categories=" + categories +
				", features=" + features +
				", themes=" + themes +
				", icons=" + icons +
				", backgrounds=" + backgrounds +
				", id=" + id +
				", serverGameId='" + serverGameId + '\'' +
				", extearnalGameId='" + extearnalGameId + '\'' +
				", frontGameId='" + frontGameId + '\'' +
				", name='" + name + '\'' +
				", title=" + title +
				", ratio='" + ratio + '\'' +
				", status='" + status + '\'' +
				", provider='" + provider + '\'' +
				", showAsProvider='" + showAsProvider + '\'' +
				", providerTitle='" + providerTitle + '\'' +
				", gameOptions=" + gameOptions +
				", blockedCountries=" + blockedCountries +
				", hasAgeRestriction=" + hasAgeRestriction +
				", icon1='" + icon1 + '\'' +
				", icon2='" + icon2 + '\'' +
				", icon3='" + icon3 + '\'' +
				", background='" + background + '\'' +
				", types=" + types +
				", gameSkinId='" + gameSkinId + '\'' +
				", cats=" + cats +
				", feats=" + feats +
				", thms=" + thms +
				", active='" + active + '\'' +
				", width='" + width + '\'' +
				", height='" + height + '\'' +
				", sequence=" + sequence +
				'}';
	}
}
