/*
 * Converts between JSON objects and WorkerOutput using Moshi. fromJson reads the object one key at
 * a time and hands each value to a per-type adapter built once in the constructor. A null where a
 * non-null value is needed, or a missing user, is recorded as a message, and all messages are
 * thrown together in one JsonDataException after endObject. A bit mask records which constructor
 * parameters were present and decides between a direct constructor call and a reflective call to
 * the defaults-handling constructor. toJson writes every key back in a fixed order.
 */
package com.soldania.feature.network.data.model.worker

import com.soldania.core.network.model.IziCoreNetworkFile
import com.soldania.core.network.model.IziCoreNetworkUser
import com.soldania.core.network.model.Pointer
import com.soldania.feature.network.data.model.worker.profile.AddressOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date
import com.soldania.core.network.model.type

class WorkerOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkerOutput>() {
  /**
   * Order matters here: selectName returns the position of the matched name, and the when branches
   * in fromJson are keyed by those positions. Inserting a name shifts every later branch onto the
   * wrong field.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("firstname", "lastname", "gender", "nationality", "dob",
      "birthPlace", "phone", "addressObject", "user", "picture", "rqth", "onBoarding",
      "marketingCode", "referrerId", "__type", "objectId", "className")

  /**
   * This one non-null String adapter serves every required string key, including __type, objectId
   * and className. The field name argument only names the property in Moshi's lookup errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "firstname")

  private val genderAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "gender")

  private val dobAdapter: JsonAdapter<Date> = moshi.adapter<Date>(Date::class.java, emptySet(),
      "dob")

  /**
   * This is the same String type as stringAdapter, but typed as nullable, so birthPlace and
   * referrerId can come back null without being reported.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "birthPlace")

  private val addressObjectAdapter: JsonAdapter<AddressOutput> =
      moshi.adapter<AddressOutput>(AddressOutput::class.java, emptySet(), "addressObject")

  private val userAdapter: JsonAdapter<Pointer<IziCoreNetworkUser>> =
      moshi.adapter<Pointer<IziCoreNetworkUser>>(Types.newParameterizedType(Pointer::class.java,
      IziCoreNetworkUser::class.java), emptySet(), "user")

  private val pictureAdapter: JsonAdapter<IziCoreNetworkFile> =
      moshi.adapter<IziCoreNetworkFile>(IziCoreNetworkFile::class.java, emptySet(), "picture")

  /**
   * Boolean::class.javaObjectType asks for the boxed Boolean, which matches the nullable rqth
   * property and lets a JSON null pass through.
   */
  private val rqthAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaObjectType,
      emptySet(), "rqth")

  private val onBoardingAdapter: JsonAdapter<WorkerOnBoardingOutput> =
      moshi.adapter<WorkerOnBoardingOutput>(WorkerOnBoardingOutput::class.java, emptySet(),
      "onBoarding")

  @Volatile
  private var constructorRef: Constructor<WorkerOutput>? = null

  override fun fromJson(reader: JsonReader): WorkerOutput {
    // Read errors are collected and reported together once the object has been read.
    var errors: Set<String?> = emptySet()
    // Each local stays null until its key is seen. A required local is only dereferenced after the
    // error check has passed or when its default is used instead.
    var firstname: String? = null
    var lastname: String? = null
    // This 0 fills the primitive int slot. When gender is absent, its mask bit stays set and the
    // constructor's declared default replaces the 0.
    var gender = 0
    var nationality: String? = null
    var dob: Date? = null
    var birthPlace: String? = null
    var phone: String? = null
    var addressObject: AddressOutput? = null
    var user: Pointer<IziCoreNetworkUser>? = null
    // Separates an explicit "user": null, which is already reported as an unexpected null, from an
    // absent key, so user produces only one error message.
    var userSetToNull = false
    var picture: IziCoreNetworkFile? = null
    var rqth: Boolean? = null
    var onBoarding: WorkerOnBoardingOutput? = null
    var marketingCode: String? = null
    var referrerId: String? = null
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    // The mask starts with all 32 bits set, and reading a key that has a constructor default
    // clears that key's bit. The bits run from bit 0 for firstname to bit 13 for referrerId; bit 8
    // is never touched because user has no default. Any bit still set later tells the defaults
    // constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key runs its branch again, and the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            // The message is recorded rather than thrown so that reading continues and every
            // problem appears in one exception. The mask bit is still cleared below, which has no
            // effect because any error throws before construction.
            errors += Util.unexpectedNull("firstname", "firstname", reader).message
          } else {
            firstname = value
          }
          // 0xfffffffe clears only bit 0, which marks firstname as supplied.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors += Util.unexpectedNull("lastname", "lastname", reader).message
          } else {
            lastname = value
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          val value = genderAdapter.fromJson(reader)
          if (value == null) {
            errors += Util.unexpectedNull("gender", "gender", reader).message
          } else {
            gender = value
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors += Util.unexpectedNull("nationality", "nationality", reader).message
          } else {
            nationality = value
          }
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // Nullable value: Always apply adapter, don't track unexpected nulls.
          dob = dobAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // Nullable value: Always apply adapter, don't track unexpected nulls.
          birthPlace = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors += Util.unexpectedNull("phone", "phone", reader).message
          } else {
            phone = value
          }
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // Nullable value: Always apply adapter, don't track unexpected nulls.
          addressObject = addressObjectAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          // user has no constructor default, so this branch changes no mask bit. An absent user is
          // detected after the loop instead.
          val value = userAdapter.fromJson(reader)
          if (value == null) {
            errors += Util.unexpectedNull("user", "user", reader).message
            userSetToNull = true
          } else {
            user = value
          }
        }
        9 -> {
          // Nullable value: Always apply adapter, don't track unexpected nulls.
          picture = pictureAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          // Nullable value: Always apply adapter, don't track unexpected nulls.
          rqth = rqthAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          // Nullable value: Always apply adapter, don't track unexpected nulls.
          onBoarding = onBoardingAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors += Util.unexpectedNull("marketingCode", "marketingCode", reader).message
          } else {
            marketingCode = value
          }
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          // Nullable value: Always apply adapter, don't track unexpected nulls.
          referrerId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          // __type, objectId and className are not constructor parameters, so they have no mask
          // bit and are assigned on the built instance.
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors += Util.unexpectedNull("__type", "__type", reader).message
          } else {
            type = value
          }
        }
        15 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors += Util.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = value
          }
        }
        16 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors += Util.unexpectedNull("className", "className", reader).message
          } else {
            className = value
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only a missing key reaches this message, because an explicit null has already set
    // userSetToNull and added its own message.
    if (!userSetToNull && user == null) {
      errors += Util.missingProperty("user", "user", reader).message
    }
    if (errors.isNotEmpty()) {
      // Messages are joined one per line. Because errors is a Set, identical messages appear only
      // once.
      throw JsonDataException(errors.joinToString("\n"))
    }
    // 0xffffc100 is the mask with bits 0 to 7 and 9 to 13 cleared, which means every defaulted key
    // was present. For example, a payload lacking only dob leaves bit 4 set and gives 0xffffc110,
    // so the reflective branch runs and dob gets its default.
    if (mask0 == 0xffffc100.toInt()) {
      // Every defaulted key was read and no error was recorded, so each required local is non-null
      // and none of the !! calls can fail.
      val instance = WorkerOutput(
        firstname = firstname!!,
        lastname = lastname!!,
        gender = gender,
        nationality = nationality!!,
        dob = dob,
        birthPlace = birthPlace,
        phone = phone!!,
        addressObject = addressObject,
        user = user!!,
        picture = picture,
        rqth = rqth,
        onBoarding = onBoarding,
        marketingCode = marketingCode!!,
        referrerId = referrerId
      )
      // Each value is set only when its key was present, so an absent key keeps whatever value the
      // new instance already holds.
      if (type != null) instance.type = type
      if (objectId != null) instance.objectId = objectId
      if (className != null) instance.className = className
      return instance
    } else {
      // Looks up, once, the defaults-handling constructor that Kotlin adds for classes with
      // default parameter values. It takes the 14 property parameters, then the Int mask, then a
      // marker argument that only distinguishes the signature.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          WorkerOutput::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, String::class.java, Date::class.java, String::class.java,
          String::class.java, AddressOutput::class.java, Pointer::class.java,
          IziCoreNetworkFile::class.java, Boolean::class.javaObjectType,
          WorkerOnBoardingOutput::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
              it }
      // A local whose mask bit is still set is passed as null or 0, and the constructor ignores it
      // in favour of the declared default. The trailing null fills the marker slot.
      val instance = localConstructor.newInstance(
          firstname,
          lastname,
          gender,
          nationality,
          dob,
          birthPlace,
          phone,
          addressObject,
          user,
          picture,
          rqth,
          onBoarding,
          marketingCode,
          referrerId,
          mask0,
          null
      )
      if (type != null) instance.type = type
      if (objectId != null) instance.objectId = objectId
      if (className != null) instance.className = className
      return instance
    }
  }

  /**
   * Does the reverse of fromJson: it writes all 17 keys in the order of options, each through the
   * adapter used to read it.
   */
  override fun toJson(writer: JsonWriter, value: WorkerOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("firstname")
    stringAdapter.toJson(writer, value.firstname)
    writer.name("lastname")
    stringAdapter.toJson(writer, value.lastname)
    writer.name("gender")
    genderAdapter.toJson(writer, value.gender)
    writer.name("nationality")
    stringAdapter.toJson(writer, value.nationality)
    writer.name("dob")
    dobAdapter.toJson(writer, value.dob)
    writer.name("birthPlace")
    nullableStringAdapter.toJson(writer, value.birthPlace)
    writer.name("phone")
    stringAdapter.toJson(writer, value.phone)
    writer.name("addressObject")
    addressObjectAdapter.toJson(writer, value.addressObject)
    writer.name("user")
    userAdapter.toJson(writer, value.user)
    writer.name("picture")
    pictureAdapter.toJson(writer, value.picture)
    writer.name("rqth")
    rqthAdapter.toJson(writer, value.rqth)
    writer.name("onBoarding")
    onBoardingAdapter.toJson(writer, value.onBoarding)
    writer.name("marketingCode")
    stringAdapter.toJson(writer, value.marketingCode)
    writer.name("referrerId")
    nullableStringAdapter.toJson(writer, value.referrerId)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  /**
   * The 41 is only an initial buffer size hint, and the resulting text is
   * GeneratedJsonAdapter(WorkerOutput).
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("WorkerOutput").append(')')
  }
}
