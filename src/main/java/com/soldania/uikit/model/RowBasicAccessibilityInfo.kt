package com.soldania.uikit.model

import android.os.Parcel
import android.os.Parcelable
import app.ui.mapping.StringResources

/** Description de l'information d'accessibilité d'une cellule de type RowBasic.
 * @param cell La paire décrivant la cellule associée à l'information d'accessibilité.
 * @param labelBasic L'identifiant du texte décrivant la cellule.
 * @param statusBasic L'identifiant du texte décrivant l'état de la cellule.
 * @param picto L'identifiant du texte décrivant le picto.
 * @param label L'identifiant du texte décrivant le label.
 * @param subLabel L'identifiant du texte décrivant le label secondaire.
 * @param chip L'identifiant du texte décrivant le chip.
 * @param tag L'identifiant du texte décrivant le tag.
 * @param status L'identifiant du texte décrivant le statut.
 * @param caption L'identifiant du texte décrivant la légende.
 * @param action L'identifiant du texte décrivant l'action.
 * @param cta L'identifiant du texte décrivant l'appel à action primaire.
 * @param secondaryCta L'identifiant du texte décrivant l'appel à action secondaire.
 * @param ctaOutline L'identifiant du texte décrivant l'appel à action de la variante "outline".
 * @param ctaText L'identifiant du texte décrivant l'appel à action texte.
 * @param headerPageTitle L'identifiant du texte décrivant titre de l'entête de page.
 * @param headerPageSubtitle L'identifiant du texte décrivant sous-titre de l'entête de page.
 * @param map L'identifiant du texte décrivant la carte.
 * @param blocInfo L'identifiant du texte décrivant le bloc d'information.
 * @param animation L'identifiant du texte décrivant l'animation.
 * @param control La paire décrivant le contrôle associé à l'information d'accessibilité.
 * @param switch L'identifiant du texte décrivant l'interrupteur.
 * @param radio L'identifiant du texte décrivant le bouton radio.
 * @param listHeader L'identifiant du texte décrivant l'en-tête de la liste.
 * @param listHeaderAction L'identifiant du texte décrivant l'action de l'en-tête de la liste.
 * @param itemList L'identifiant du texte décrivant l'élément de la liste.
 * @param inputAction L'identifiant du texte décrivant une action dans un champ de saisie.
 * @param blocInfoComposed L'identifiant du texte composé décrivant le bloc d'information.
 * @param statusComposed La paire décrivant l'état de la cellule.
 * @param pictoComposed La paire décrivant le picto.
 * @param badgeComposed La paire décrivant le badge.
 * @param chipComposed La paire décrivant le chip.
 * @param inputComposed La paire décrivant le champ de saisie.
 * @param tagComposed La paire décrivant le tag.
 * @param itemListComposed L'identifiant du texte composé décrivant un élément de liste.
 * @param radioComposed L'identifiant du texte composé décrivant un bouton radio.
 * @param actionComposed La paire décrivant l'action.
 * @param titleComposed La paire décrivant le titre de la cellule.
 * @param animationComposed La paire décrivant l'animation.
 * @param labelBasicComposed La paire décrivant le label de la cellule.
 * @param statusBasicComposed La paire décrivant le statut de la cellule.
 * @param ctaComposed La paire décrivant le call to action de la cellule.
 * @param emptyState L'identifiant du texte décrivant l'état vide.
 * @param pageIllustration L'identifiant du texte décrivant l'illustration de page.
 */
public data class RowBasicAccessibilityInfo(
    val cell: Pair<*, *>,
    public val labelBasic : Int = StringResources.accessibilityLabelBasic,
    public val statusBasic : Int = StringResources.accessibilityStatusBasic,
    public val picto : Int = StringResources.accessibilityPicto,
    public val label: Int = StringResources.accessibilityLabel,
    public val subLabel: Int = StringResources.accessibilitySubLabel,
    public val chip: Int = StringResources.accessibilityChip,
    public val tag: Int = StringResources.accessibilityTag,
    public val status: Int = StringResources.accessibilityStatus,
    public val caption: Int = StringResources.accessibilitySubLabel,
    public val action: Int = StringResources.accessibilityAction,
    public val cta: Int = StringResources.accessibilityCta,
    public val secondaryCta: Int = StringResources.accessibilitySecondaryCta,
    public val ctaOutline: Int = StringResources.accessibilityCtaOutline,
    public val ctaText: Int = StringResources.accessibilityCtaText,
    public val headerPageTitle: Int = StringResources.accessibilityHeaderPageTitle,
    public val headerPageSubtitle: Int = StringResources.accessibilityHeaderPageSubtitle,
    public val map: Int = StringResources.accessibilityMap,
    public val blocInfo: Int = StringResources.accessibilityBlocInfo,
    public val animation: Int = StringResources.accessibilityAnimation,
    public val control: Pair<*, *>,
    public val switch: Int = StringResources.accessibilitySwitch,
    public val radio: Int = StringResources.accessibilityRadio,
    public val listHeader: Int = StringResources.accessibilityListHeader,
    public val listHeaderAction: Int = StringResources.accessibilityListHeaderAction,
    public val itemList: Int = StringResources.accessibilityItemList,
    public val inputAction: Int = StringResources.accessibilityInputAction,
    public val blocInfoComposed: Int = StringResources.accessibilityBlocInfoComposed,
    public val statusComposed: Pair<*, *> = StringResources.accessibilityStatusComposed to null,
    public val pictoComposed: Pair<*, *> = StringResources.accessibilityPictoComposed to null,
    public val badgeComposed: Pair<*, *> = StringResources.accessibilityBadgeComposed to emptyList<Int>(),
    public val chipComposed: Pair<*, *> = StringResources.accessibilityChipComposed to null,
    public val inputComposed: Pair<*, *> = StringResources.accessibilityInputComposed to null,
    public val tagComposed: Pair<*, *> = StringResources.accessibilityTagComposed to null,
    public val itemListComposed: Int = StringResources.accessibilityItemListComposed,
    public val radioComposed: Int = StringResources.accessibilityRadioComposed,
    val actionComposed: Pair<*, *>,
    val titleComposed: Pair<*, *>,
    public val animationComposed: Pair<*, *> = StringResources.accessibilityAnimationComposed to null,
    public val labelBasicComposed: Pair<*, *> = StringResources.accessibilityLabelBasicComposed to null,
    public val statusBasicComposed: Pair<*, *> = StringResources.accessibilityStatusBasicComposed to null,
    public val ctaComposed: Pair<*, *> = StringResources.accessibilityCtaComposed to null,
    public val emptyState: Int = StringResources.accessibilityEmptyState,
    public val pageIllustration: Int = StringResources.accessibilityPageIllustration
) : Parcelable {

    // Android finds the creator through a static field named exactly CREATOR, and @JvmField
    // exposes this property as that field. Without it, reading this type back from a Parcel fails
    // at runtime.
    public companion object {
        /** Le créateur par défaut utilisé pour restaurer des instances sérialisées de cette classe. */
        @JvmField
        public val CREATOR : Parcelable.Creator<RowBasicAccessibilityInfo> = ParcelCreator()
    }

    /** @suppress Sérialise l'état dans le [Parcel]. */
    public override fun writeToParcel(dest: Parcel, flags: Int) {
        // Every value is written in the order of the constructor parameters, because
        // createFromParcel passes its reads positionally. Adding, removing or reordering a field
        // means changing the constructor, this method and the creator together. A mismatch shifts
        // every later read, so the next readSerializable meets an int, or an int is read from
        // serialized bytes.
        dest.writeSerializable(cell)
        dest.writeInt(labelBasic)
        dest.writeInt(statusBasic)
        dest.writeInt(picto)
        dest.writeInt(label)
        dest.writeInt(subLabel)
        dest.writeInt(chip)
        dest.writeInt(tag)
        dest.writeInt(status)
        dest.writeInt(caption)
        dest.writeInt(action)
        dest.writeInt(cta)
        dest.writeInt(secondaryCta)
        dest.writeInt(ctaOutline)
        dest.writeInt(ctaText)
        dest.writeInt(headerPageTitle)
        dest.writeInt(headerPageSubtitle)
        dest.writeInt(map)
        dest.writeInt(blocInfo)
        dest.writeInt(animation)
        // control sits between animation and switch, so the creator must read it as the 21st
        // value, after twenty ints and cell.
        dest.writeSerializable(control)
        dest.writeInt(switch)
        dest.writeInt(radio)
        dest.writeInt(listHeader)
        dest.writeInt(listHeaderAction)
        dest.writeInt(itemList)
        dest.writeInt(inputAction)
        dest.writeInt(blocInfoComposed)
        // Each Pair goes through Java serialization, so both of its elements must be serializable
        // or null. A non-serializable element makes writeSerializable throw when the object is
        // parceled, not when it is built. The defaults pair a string id with null, which always
        // serializes.
        dest.writeSerializable(statusComposed)
        dest.writeSerializable(pictoComposed)
        // The default second element is an empty list, and any list passed here must also be
        // serializable, elements included.
        dest.writeSerializable(badgeComposed)
        dest.writeSerializable(chipComposed)
        dest.writeSerializable(inputComposed)
        dest.writeSerializable(tagComposed)
        // These two ints come between tagComposed and actionComposed, and the creator has to read
        // them at that same point in the sequence.
        dest.writeInt(itemListComposed)
        dest.writeInt(radioComposed)
        // actionComposed and titleComposed have no default and are written like the other Pairs.
        // When read back, each is cast to Pair, so any other serialized type fails with
        // ClassCastException.
        dest.writeSerializable(actionComposed)
        dest.writeSerializable(titleComposed)
        dest.writeSerializable(animationComposed)
        dest.writeSerializable(labelBasicComposed)
        dest.writeSerializable(statusBasicComposed)
        dest.writeSerializable(ctaComposed)
        // New fields should be appended after pageIllustration, here and at the end of
        // createFromParcel, so that the order of the existing fields stays the same.
        dest.writeInt(emptyState)
        dest.writeInt(pageIllustration)
    }

    // Nothing written here is a file descriptor, so no content flag is reported.
    public override fun describeContents(): Int = 0

    /** @suppress Implémentation du [Parcelable.Creator] pour [RowBasicAccessibilityInfo]. */
    class ParcelCreator : Parcelable.Creator<RowBasicAccessibilityInfo> {

        /** @suppress Reconstruction de l'état à partir du [Parcel], dans l'ordre d'écriture. */
        public override fun createFromParcel(parcel : Parcel) : RowBasicAccessibilityInfo =
            RowBasicAccessibilityInfo(
                parcel.readSerializable() as Pair<*, *>,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readSerializable() as Pair<*, *>,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readSerializable() as Pair<*, *>,
                parcel.readSerializable() as Pair<*, *>,
                parcel.readSerializable() as Pair<*, *>,
                parcel.readSerializable() as Pair<*, *>,
                parcel.readSerializable() as Pair<*, *>,
                parcel.readSerializable() as Pair<*, *>,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readSerializable() as Pair<*, *>,
                parcel.readSerializable() as Pair<*, *>,
                parcel.readSerializable() as Pair<*, *>,
                parcel.readSerializable() as Pair<*, *>,
                parcel.readSerializable() as Pair<*, *>,
                parcel.readSerializable() as Pair<*, *>,
                parcel.readInt(),
                parcel.readInt()
            )

        /** @suppress Création d'un tableau vide pour recevoir des informations d'accessibilité. */
        public override fun newArray(size : Int) : Array<RowBasicAccessibilityInfo?> =
            arrayOfNulls(size)
    }
}
