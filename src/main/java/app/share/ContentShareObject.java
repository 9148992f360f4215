package app.share;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.branch.referral.f_2;
import io.branch.referral.k0.b_2;
import io.branch.referral.k0.d_2;
import io.branch.referral.l;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shareable content data. It is turned into link builder calls and can be passed through a Parcel.
 */
public class ContentShareObject implements Parcelable {


 public ContentShareObject() {
 }


 private final ArrayList<String> keywords = new ArrayList<>();
 private String canonicalIdentifier = "";
 private String canonicalUrl = "";
 private String title = "";
 private String description = "";
 private String imageUrl;
 private Visibility visibility = Visibility.PUBLIC;
 private Visibility secondaryVisibility = Visibility.PUBLIC;
 private long expiryTime = 0;
 private long creationTime = System.currentTimeMillis();
 private b_2 extraData = new b_2();


 public enum Visibility {
  PUBLIC, PRIVATE
 }

 private f_2 buildLink(Context context, d_2 linkProperties) {
  f_2 builder = new f_2(context);
  applyLinkData(builder, linkProperties);
  return builder;
 }
 /**
  * Link properties are copied only when set: non-null, or g() > 0. Content fields are added only
  * when non-empty, and imageUrl may be null. Expiry is sent as text and only when positive.
  */
 private f_2 applyLinkData(f_2 builder, d_2 linkProperties) {
  if (linkProperties.i() != null) builder.b(linkProperties.i());
  if (linkProperties.f() != null) builder.j(linkProperties.f());
  if (linkProperties.b() != null) builder.f(linkProperties.b());
  if (linkProperties.d() != null) builder.h(linkProperties.d());
  if (linkProperties.h() != null) builder.k(linkProperties.h());
  if (linkProperties.c() != null) builder.g(linkProperties.c());
  if (linkProperties.g() > 0) builder.i(linkProperties.g());
  if (!TextUtils.isEmpty(title)) builder.a(l.ContentTitle.a(), title);
  if (!TextUtils.isEmpty(canonicalIdentifier)) builder.a(l.CanonicalIdentifier.a(), canonicalIdentifier);
  if (!TextUtils.isEmpty(canonicalUrl)) builder.a(l.CanonicalUrl.a(), canonicalUrl);
  JSONArray keywords = keywordsJson();
  if (keywords.length() > 0) builder.a(l.ContentKeyWords.a(), keywords);
  if (!TextUtils.isEmpty(description)) builder.a(l.ContentDesc.a(), description);
  if (!TextUtils.isEmpty(imageUrl)) builder.a(l.ContentImgUrl.a(), imageUrl);
  if (expiryTime > 0) builder.a(l.ContentExpiryTime.a(), "" + expiryTime);
  // Always sent. It is derived from visibility alone; secondaryVisibility is not consulted.
  builder.a(l.PublicallyIndexable.a(), "" + isPublic());
  JSONObject extras = extraData.b();
  try{
   for (Iterator<String> i = extras.keys(); i.hasNext();) {
    String key = i.next();
    builder.a(key, extras.get(key));
   }
  } catch (JSONException j) {
   j.printStackTrace();
  }

  // These entries are applied after the extras, so for a shared key they are passed to the builder
  // last.
  HashMap<String, String> linkProperties1 = linkProperties.e();
  for (String key : linkProperties1.keySet()) {
   builder.a(key, linkProperties1.get(key));
  }
  return builder;
 }

 /**
  * Builds a new builder on every call. No state is kept between links.
  */
 public void generateLink(Context context, d_2 linkProperties,
                          io.branch.referral.b_2.d_2 callback) {
  buildLink(context, linkProperties).e(callback);
 }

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

 public ContentShareObject setExtraData(b_2 extraData) {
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

 /**
  * The field order here must match the Parcel constructor exactly. Visibility is stored by
  * ordinal, so both sides need the same constant order.
  */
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
  // Runs the field initializers first. This makes keywords a non-null list that the read values
  // are added to, because the field is final.
  this();
  this.creationTime = in.readLong();
  this.canonicalIdentifier = in.readString();
  this.canonicalUrl = in.readString();
  this.title = in.readString();
  this.description = in.readString();
  this.imageUrl = in.readString();
  this.expiryTime = in.readLong();
  this.visibility = Visibility.values()[in.readInt()];
  ArrayList<String> keys = (ArrayList<String>) in.readSerializable();
  if (keys != null) {
   keywords.addAll(keys);
  }
  // The class loader of b_2 is passed so the nested Parcelable can be rebuilt.
  this.extraData = in.readParcelable(b_2.class.getClassLoader());
  this.secondaryVisibility = Visibility.values()[in.readInt()];
 }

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
