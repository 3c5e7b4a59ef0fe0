/*
 * Looks up a text string by key, adjusted for a numeric language code and a gender string that the
 * instance holds. The constructor stores the two values, and each getString call reads them. The
 * call first matches the key's String hash against a fixed set of int labels, then confirms the
 * exact key against a decoded literal. After that it picks one decoded result for that key: either
 * a default, or one of four variants chosen by language and gender. A key, language or gender that
 * matches nothing gives back the empty string. The public String fields after the method sit
 * beside it, and the method neither reads nor writes them.
 */
package com.mm.utils;

/**
 * Holds its state in two package-private fields, so code in the same package can reassign gender
 * or lang between getString calls, and later lookups then follow the new values. Only the
 * constructor sets them inside this class.
 */
public class CharacteristicsTranslation {
    /**
     * Is compared with decoded literals only when lang is 2 or 3, so its value, including null,
     * has no effect for any other language code.
     */
    String gender;
    /**
     * Is read on every getString call; 2 and 3 are the only values that lead to gender-specific
     * text, and every other int, including 0 and negatives, takes the default branch of a matched
     * key.
     */
    int lang;

    /**
     * Stores both arguments as given, with no checks, so a null gender is accepted here. A null
     * gender fails only later, inside getString, on a matched key with lang 2 or 3.
     */
    public CharacteristicsTranslation(String gender, int lang){
        this.gender = gender;
        this.lang = lang;
    }

    /**
     * Is the single lookup entry point, and its steps run in a fixed order. It hashes the key and
     * jumps to the case with that label, confirms the key with equals, branches on lang, and for
     * lang 2 or 3 compares gender with decoded literals. A null key throws a NullPointerException
     * at hashCode before any case is tried.
     */
    public String getString(String key){

        // Starts the result as the empty string, so the method never returns this initial value as
        // null. It stays empty when the hash matches no label, when the equals check fails, or
        // when lang is 2 or 3 and gender matches none of the compared values.
        String result = "";
        // match the key's hash first, then confirm the exact key;
        // any language other than 2 and 3 gets the default text
        switch (key.hashCode()){
            // Compares each label as an int with key.hashCode(), which is s[0]*31^(n-1) + ... +
            // s[n-1] computed in int arithmetic. For example, "ab" gives 97*31 + 98 = 3105. Longer
            // strings wrap past the int range, which is why many labels are negative.
            case -2083654169:
                // Confirms the exact key because different strings can share one hash code. A key
                // that only collides with this label fails here and leaves the result empty, with
                // no exception.
                if (key.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){
                    // Decides the branch before gender is read. For any lang other than 2 or 3,
                    // gender is never dereferenced, so a null gender causes no error on this path.
                    if (lang != 2 && lang != 3){

                        result = DownloadAndSave.MyTabsCounter.decrypt("");
                    }
                    else {

                        // Evaluates the lang test first, so && short-circuits and gender.equals
                        // runs only when lang matches. For lang 3, the two lang-2 tests fail
                        // without touching gender, and control goes to the lang-3 tests.
                        if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                    }
                }
                // Ends the case. Without it, control would fall into the next label's key check,
                // and that key.equals would run with the same key, adding a needless comparison
                // and decrypt call.
                break;
            // Has the same shape as every case that follows: an equals check on the key, a default
            // result for other languages, then four gender variants tried in order. Adding a key
            // means adding a label equal to that key's exact hashCode, or the key never reaches
            // its equals check.
            case -1919886645:
                if (key.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){
                    if (lang != 2 && lang != 3){

                        result = DownloadAndSave.MyTabsCounter.decrypt("");
                    }
                    else {

                        if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                    }
                }
                break;
            // Traces lang 2 with gender matching the second lang-2 comparison. The first
            // gender.equals returns false, the second returns true, and the result is that
            // branch's decoded text. The lang-3 tests are then never evaluated.
            case -1700739492:
                if (key.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){
                    if (lang != 2 && lang != 3){

                        result = DownloadAndSave.MyTabsCounter.decrypt("");
                    }
                    else {

                        if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                    }
                }
                break;
            // Traces lang 2 with a gender that equals neither lang-2 comparison value. The lang-3
            // conditions fail on their lang test, nothing is assigned, and the method returns the
            // empty string for an otherwise valid key.
            case -1617644526:
                if (key.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){
                    if (lang != 2 && lang != 3){

                        result = DownloadAndSave.MyTabsCounter.decrypt("");
                    }
                    else {

                        if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                    }
                }
                break;
            // Differs from neighbouring cases only in its label and in the literals it decodes. A
            // key whose hash equals this label but whose text differs fails the equals check and
            // returns empty, as in any other case.
            case -1565086146:
                if (key.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){
                    if (lang != 2 && lang != 3){

                        result = DownloadAndSave.MyTabsCounter.decrypt("");
                    }
                    else {

                        if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                    }
                }
                break;
            // Is where a null gender would throw a NullPointerException, as in any case. This
            // happens with lang 2 or 3 and a matching key, because gender is the receiver of
            // equals, not its argument.
            case -1448871629:
                if (key.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){
                    if (lang != 2 && lang != 3){

                        result = DownloadAndSave.MyTabsCounter.decrypt("");
                    }
                    else {

                        if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                    }
                }
                break;
            // Has a label close in value to the next two labels, and that closeness affects
            // nothing. A switch selects its case by exact int equality alone, so neighbouring
            // values never interact.
            case -1179655543:
                if (key.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){
                    if (lang != 2 && lang != 3){

                        result = DownloadAndSave.MyTabsCounter.decrypt("");
                    }
                    else {

                        if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                    }
                }
                break;
            // Uses equals for each gender comparison, so the match is exact and case-sensitive. A
            // gender that differs from a compared value only in letter case, or by extra
            // whitespace, matches no branch and yields the empty string.
            case -1179641997:
                if (key.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){
                    if (lang != 2 && lang != 3){

                        result = DownloadAndSave.MyTabsCounter.decrypt("");
                    }
                    else {

                        if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                    }
                }
                break;
            // Picks its result by the first condition that holds. If two compared gender values
            // for one language decoded to the same text, the earlier branch would always win and
            // the later one would never run.
            case -1179409474:
                if (key.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){
                    if (lang != 2 && lang != 3){

                        result = DownloadAndSave.MyTabsCounter.decrypt("");
                    }
                    else {

                        if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                    }
                }
                break;
            // Traces lang 0 with a matching key. The condition lang != 2 && lang != 3 holds, the
            // default text is assigned, and decrypt runs twice in all: once for the key and once
            // for the result.
            case -1131057265:
                if (key.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){
                    if (lang != 2 && lang != 3){

                        result = DownloadAndSave.MyTabsCounter.decrypt("");
                    }
                    else {

                        if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                    }
                }
                break;
            // Traces lang 3 with gender matching neither lang-3 value. Both lang-2 tests fail on
            // lang, both lang-3 gender comparisons return false, and the result stays empty after
            // three decrypt calls: the key check plus two gender comparisons.
            case -1098787685:
                if (key.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){
                    if (lang != 2 && lang != 3){

                        result = DownloadAndSave.MyTabsCounter.decrypt("");
                    }
                    else {

                        if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                    }
                }
                break;
            // Lists the labels in ascending order, which is tidy but not required. Java matches
            // switch labels by value, and two equal labels in one switch would not compile, so
            // each hash can appear only once.
            case -891999540:
                if (key.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){
                    if (lang != 2 && lang != 3){

                        result = DownloadAndSave.MyTabsCounter.decrypt("");
                    }
                    else {

                        if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                    }
                }
                break;
            // Runs its decrypt calls afresh on every getString call. This class keeps no decoded
            // value between calls, so repeated lookups of the same key repeat the same decoding
            // work.
            case -309005764:
                if (key.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){
                    if (lang != 2 && lang != 3){

                        result = DownloadAndSave.MyTabsCounter.decrypt("");
                    }
                    else {

                        if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                    }
                }
                break;
            // Applies the same language rule as every case: lang values such as 1, 4 or -1 behave
            // the same and get this key's default text, whatever gender holds.
            case -248283790:
                if (key.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){
                    if (lang != 2 && lang != 3){

                        result = DownloadAndSave.MyTabsCounter.decrypt("");
                    }
                    else {

                        if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                    }
                }
                break;
            // Keeps the key check, the language split and the gender chain inside one if-block.
            // When the key check fails, control goes straight to the break and none of the lang or
            // gender reads happen.
            case -245413878:
                if (key.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){
                    if (lang != 2 && lang != 3){

                        result = DownloadAndSave.MyTabsCounter.decrypt("");
                    }
                    else {

                        if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                    }
                }
                break;
            // Traces lang 2 with gender matching the first lang-2 comparison. One gender.equals
            // call succeeds, the result is assigned, and the remaining three else-if conditions
            // are skipped entirely.
            case -234006651:
                if (key.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){
                    if (lang != 2 && lang != 3){

                        result = DownloadAndSave.MyTabsCounter.decrypt("");
                    }
                    else {

                        if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                    }
                }
                break;
            // Is the last label below zero; the labels that follow are positive. The sign only
            // reflects where the key's hash wrapped in int arithmetic and has no effect on how
            // this case is handled.
            case -87385138:
                if (key.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){
                    if (lang != 2 && lang != 3){

                        result = DownloadAndSave.MyTabsCounter.decrypt("");
                    }
                    else {

                        if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                    }
                }
                break;
            // Follows the same four-branch order as its neighbours: two lang-2 gender comparisons,
            // then two lang-3 gender comparisons. Reordering them changes results only when one
            // gender value would satisfy more than one condition.
            case 175325792:
                if (key.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){
                    if (lang != 2 && lang != 3){

                        result = DownloadAndSave.MyTabsCounter.decrypt("");
                    }
                    else {

                        if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                    }
                }
                break;
            // Needs its label updated whenever its decoded key text changes, because the hash of
            // the new text will generally differ. With a stale label, lookups for the new key
            // never enter this case and return empty.
            case 229543283:
                if (key.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){
                    if (lang != 2 && lang != 3){

                        result = DownloadAndSave.MyTabsCounter.decrypt("");
                    }
                    else {

                        if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                    }
                }
                break;
            // Is reached only through an exact hash match. Because the switch has no default
            // label, a key whose hash matches none of these labels skips every case and returns
            // the empty string.
            case 239479474:
                if (key.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){
                    if (lang != 2 && lang != 3){

                        result = DownloadAndSave.MyTabsCounter.decrypt("");
                    }
                    else {

                        if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                    }
                }
                break;
            // Reads gender in the else-branch only. For lang 2 or 3 with a matching key, gender
            // must not be null; for other languages any gender value works.
            case 498966314:
                if (key.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){
                    if (lang != 2 && lang != 3){

                        result = DownloadAndSave.MyTabsCounter.decrypt("");
                    }
                    else {

                        if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                    }
                }
                break;
            // Traces lang 3 with gender matching the first lang-3 comparison. Two lang checks fail
            // cheaply, and then one gender.equals succeeds. The fourth condition is never
            // evaluated.
            case 693116183:
                if (key.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){
                    if (lang != 2 && lang != 3){

                        result = DownloadAndSave.MyTabsCounter.decrypt("");
                    }
                    else {

                        if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                    }
                }
                break;
            // Reads the current values of gender and lang at call time, not values fixed at
            // construction. Reassigning either field on the same instance changes the text this
            // case yields on the next call.
            case 697785788:
                if (key.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){
                    if (lang != 2 && lang != 3){

                        result = DownloadAndSave.MyTabsCounter.decrypt("");
                    }
                    else {

                        if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                    }
                }
                break;
            // Assigns exactly one result at most in any path through this case. The default and
            // gender branches are mutually exclusive, and each else-if chain stops at its first
            // true condition.
            case 962507481:
                if (key.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){
                    if (lang != 2 && lang != 3){

                        result = DownloadAndSave.MyTabsCounter.decrypt("");
                    }
                    else {

                        if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                    }
                }
                break;
            // Produces a result that depends only on the key, lang and gender. The method keeps no
            // other state, so identical inputs on the same instance always take the same branch.
            case 1327813943:
                if (key.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){
                    if (lang != 2 && lang != 3){

                        result = DownloadAndSave.MyTabsCounter.decrypt("");
                    }
                    else {

                        if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                    }
                }
                break;
            // Confirms the key with equals even though the hash already matched, since a hash
            // match alone cannot prove the strings are the same. Removing the equals check would
            // let colliding keys return this case's text.
            case 1437041515:
                if (key.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){
                    if (lang != 2 && lang != 3){

                        result = DownloadAndSave.MyTabsCounter.decrypt("");
                    }
                    else {

                        if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                    }
                }
                break;
            // Tests lang as two separate literals, 2 and 3, within each gender condition. Adding a
            // language therefore needs both a change to the outer lang test and new else-if
            // branches in every case.
            case 1642096243:
                if (key.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){
                    if (lang != 2 && lang != 3){

                        result = DownloadAndSave.MyTabsCounter.decrypt("");
                    }
                    else {

                        if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                    }
                }
                break;
            // Lies among the last, highest labels, and its position in the switch has no bearing
            // on lookup. Any of these cases can be reached directly from the hash without passing
            // through earlier ones.
            case 2084956566:
                if (key.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){
                    if (lang != 2 && lang != 3){

                        result = DownloadAndSave.MyTabsCounter.decrypt("");
                    }
                    else {

                        if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                    }
                }
                break;
            // Returns empty for lang 2 or 3 when gender matches none of its own comparisons, even
            // though the key is valid. Callers cannot tell that outcome apart from an unknown key
            // by the return value alone.
            case 2088752288:
                if (key.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){
                    if (lang != 2 && lang != 3){

                        result = DownloadAndSave.MyTabsCounter.decrypt("");
                    }
                    else {

                        if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                    }
                }
                break;
            // Treats a matched key with an unsupported lang and a null gender without error,
            // because the default branch never reads gender. Only the lang 2 and 3 paths
            // dereference it.
            case 2095038840:
                if (key.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){
                    if (lang != 2 && lang != 3){

                        result = DownloadAndSave.MyTabsCounter.decrypt("");
                    }
                    else {

                        if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                    }
                }
                break;
            // Is the final and highest label. Its break is needed only for consistency, since
            // falling through past the last case would simply leave the switch.
            case 2100358400:
                if (key.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){
                    if (lang != 2 && lang != 3){

                        result = DownloadAndSave.MyTabsCounter.decrypt("");
                    }
                    else {

                        if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 2 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                        else if (lang == 3 && gender.equals(DownloadAndSave.MyTabsCounter.decrypt(""))){

                            result = DownloadAndSave.MyTabsCounter.decrypt("");
                        }
                    }
                }
                break;
        }

        // Returns whichever single value was assigned, or the initial empty string. No path
        // throws, except the null key and null gender cases described in the method above, or an
        // exception raised inside decrypt itself.
        return result;
    }

    /**
     * Declares public String fields that default to null, since the constructor sets only gender
     * and lang. getString neither reads nor assigns them, so their values come only from code
     * outside this class.
     */
    public String ismaterialistic;
    public String issecretive;
    public String iscinemalover;
    public String issocial;
    public String isbrave;
    public String isnaturelover;
    public String isfunny;
    public String ismoody;
    public String isstylish;
    public String isadventurous;
    public String isromantic;
    public String isintellectual;
    public String isachiever;

    /**
     * Continues the same public String fields. They are equally independent of getString, and any
     * value they hold is whatever outside code last stored in them.
     */
    public String iscitylover;
    public String isexpressive;
    public String isnostalgic;
    public String ishealthy;
    public String isartlover;
    public String iskind;
    public String issharp;
    public String ismelancholic;
    public String iscreative;
    public String isfamilyoriented;
    public String ispeacelover;
    public String issteady;
    public String iscalm;
    public String iscool;
    public String isimaginative;
    public String isorganized;
    public String isrealistic;
    public String isrisktaker;
}
