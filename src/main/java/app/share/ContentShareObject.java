/*
 * Describes a piece of shareable content (identifier, URL, title, description, image, keywords,
 * visibility, expiry and extra metadata), configured through chained setters that return this.
 * generateLink creates a BranchShortLinkBuilder in buildLink, fills it in applyLinkData from these
 * fields and the given LinkProperties, and asks for a short URL, which arrives through the
 * callback. The same fields can be sent through an Android Parcel. writeToParcel and the private
 * Parcel constructor must read and write the fields in the same order.
 */
package app.share;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.branch.referral.Branch;
import io.branch.referral.BranchShortLinkBuilder;
import io.branch.referral.Defines;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentShareObject implements Parcelable {


 public ContentShareObject() {
 }


 /**
  * The list is final, so reading from a parcel adds into it instead of replacing it; in the shown
  * code it is filled only from a parcel.
  */
 private final ArrayList<String> keywords = new ArrayList<>();
 private String canonicalIdentifier = "";
 private String canonicalUrl = "";
 private String title = "";
 private String description = "";
 private String imageUrl;
 private Visibility visibility = Visibility.PUBLIC;
 private Visibility secondaryVisibility = Visibility.PUBLIC;
 /**
  * Zero means no expiry; applyLinkData sends the value only when it is positive.
  */
 private long expiryTime = 0;
 /**
  * Set when the object is built and overwritten by the parcelled value when read back, so it
  * survives a round trip.
  */
 private long creationTime = System.currentTimeMillis();
 private ContentMetadata extraData = new ContentMetadata();


 /**
  * Values cross a parcel as ordinal numbers, so adding or reordering constants changes how parcels
  * that were already written are read.
  */
 public enum Visibility {
  PUBLIC, PRIVATE
 }

 /**
  * A new builder is made on every call, so repeated link generation never carries over parameters
  * from an earlier call.
  */
 private BranchShortLinkBuilder buildLink(Context context, LinkProperties linkProperties) {
  BranchShortLinkBuilder builder = new BranchShortLinkBuilder(context);
  applyLinkData(builder, linkProperties);
  return builder;
 }
 /**
  * Link properties are copied only when set: non-null, or getMatchDuration() > 0. Content fields are added only
  * when non-empty, and imageUrl may be null. Expiry is sent as text and only when positive.
  */
 private BranchShortLinkBuilder applyLinkData(BranchShortLinkBuilder builder, LinkProperties linkProperties) {
  if (linkProperties.getTags() != null) builder.addTags(linkProperties.getTags());
  if (linkProperties.getFeature() != null) builder.setFeature(linkProperties.getFeature());
  if (linkProperties.getAlias() != null) builder.setAlias(linkProperties.getAlias());
  if (linkProperties.getChannel() != null) builder.setChannel(linkProperties.getChannel());
  if (linkProperties.getStage() != null) builder.setStage(linkProperties.getStage());
  if (linkProperties.getCampaign() != null) builder.setCampaign(linkProperties.getCampaign());
  if (linkProperties.getMatchDuration() > 0) builder.setDuration(linkProperties.getMatchDuration());
  if (!TextUtils.isEmpty(title)) builder.addParameters(Defines.Jsonkey.ContentTitle.getKey(), title);
  if (!TextUtils.isEmpty(canonicalIdentifier)) builder.addParameters(Defines.Jsonkey.CanonicalIdentifier.getKey(), canonicalIdentifier);
  if (!TextUtils.isEmpty(canonicalUrl)) builder.addParameters(Defines.Jsonkey.CanonicalUrl.getKey(), canonicalUrl);
  // Keywords are added as a JSON array rather than text, and are skipped when the list is empty.
  JSONArray keywords = keywordsJson();
  if (keywords.length() > 0) builder.addParameters(Defines.Jsonkey.ContentKeyWords.getKey(), keywords);
  if (!TextUtils.isEmpty(description)) builder.addParameters(Defines.Jsonkey.ContentDesc.getKey(), description);
  if (!TextUtils.isEmpty(imageUrl)) builder.addParameters(Defines.Jsonkey.ContentImgUrl.getKey(), imageUrl);
  if (expiryTime > 0) builder.addParameters(Defines.Jsonkey.ContentExpiryTime.getKey(), "" + expiryTime);
  // Always added, and based only on the primary visibility; secondaryVisibility is parcelled but
  // never put into link data.
  builder.addParameters(Defines.Jsonkey.PublicallyIndexable.getKey(), "" + isPublic());
  JSONObject extras = extraData.convertToJson();
  // The catch wraps the whole loop, so one failing get stops copying the remaining extras but
  // keeps those already added.
  try{
   for (Iterator<String> i = extras.keys(); i.hasNext();) {
    String key = i.next();
    builder.addParameters(key, extras.get(key));
   }
  } catch (JSONException j) {
   j.printStackTrace();
  }

  // Control parameters are added after every content parameter, with their string values as given.
  HashMap<String, String> linkProperties1 = linkProperties.getControlParams();
  for (String key : linkProperties1.keySet()) {
   builder.addParameters(key, linkProperties1.get(key));
  }
  return builder;
 }

 public void generateLink(Context context, LinkProperties linkProperties,
                          Branch.BranchLinkCreateListener callback) {
  // The short URL is not returned here; it is delivered through the callback.
  buildLink(context, linkProperties).generateShortUrl(callback);
 }

 /**
  * Copies the keywords in list order; an empty list gives an empty array.
  */
 public JSONArray keywordsJson() {
  JSONArray keywordsArray = new JSONArray();
  for (String key : keywords) {
   keywordsArray.put(key);
  }
  return keywordsArray;
 }

 public boolean isPublic() {
  return visibility == Visibility.PUBLIC;
 }

 public ContentShareObject setCanonicalIdentifier(String canonicalIdentifier) {
  this.canonicalIdentifier = canonicalIdentifier;
  return this;
 }

 public ContentShareObject setDescription(String description) {
  this.description = description;
  return this;
 }

 public ContentShareObject setVisibility(Visibility visibility) {
  this.visibility = visibility;
  return this;
 }

 public ContentShareObject setExtraData(ContentMetadata extraData) {
  this.extraData = extraData;
  return this;
 }
 public ContentShareObject setSecondaryVisibility(Visibility visibility) {
  this.secondaryVisibility = visibility;
  return this;
 }

 @Override
 public int describeContents() {
  return 0;
 }

 @Override
 public void writeToParcel(Parcel dest, int flags) {
  dest.writeLong(this.creationTime);
  dest.writeString(this.canonicalIdentifier);
  dest.writeString(this.canonicalUrl);
  dest.writeString(this.title);
  dest.writeString(this.description);
  dest.writeString(this.imageUrl);
  dest.writeLong(this.expiryTime);
  dest.writeInt(this.visibility.ordinal());
  dest.writeSerializable(this.keywords);
  dest.writeParcelable(this.extraData, flags);
  dest.writeInt(this.secondaryVisibility.ordinal());
 }

 private ContentShareObject(Parcel in) {
  this();
  this.creationTime = in.readLong();
  this.canonicalIdentifier = in.readString();
  this.canonicalUrl = in.readString();
  this.title = in.readString();
  this.description = in.readString();
  this.imageUrl = in.readString();
  this.expiryTime = in.readLong();
  // Reads the ordinal written by writeToParcel; an ordinal outside the enum's range throws.
  this.visibility = Visibility.values()[in.readInt()];
  ArrayList<String> keys = (ArrayList<String>) in.readSerializable();
  // A null list leaves keywords empty instead of failing.
  if (keys != null) {
   keywords.addAll(keys);
  }
  // The class loader of ContentMetadata is passed so the nested Parcelable can be rebuilt.
  this.extraData = in.readParcelable(ContentMetadata.class.getClassLoader());
  this.secondaryVisibility = Visibility.values()[in.readInt()];
 }

 /**
  * Android reads this static field to rebuild instances; createFromParcel passes the parcel to the
  * private constructor.
  */
 public static final Parcelable.Creator CREATOR =
   new Parcelable.Creator() {
    public ContentShareObject createFromParcel(Parcel source) {
     return new ContentShareObject(source);
    }

    public ContentShareObject[] newArray(int size) {
     return new ContentShareObject[size];
    }
   };
}
