package bririvia.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import bririvia.core.Array;
import bririvia.core.XML;

//=========================================================================================================
/** A dictionary is a specialized storage class to contain name/value pairs, with support for runtime-specified
    optional language.
*/

public class Dictionary
  {
   //===========================================================================
   //-- Private properties

   private static Map<String, String> defaultNameValues;
   /**
    * The outer key is the entry name and the inner key is the language. All state here is static,
    * so every caller shares one dictionary.
    */
   private static Map<String, Map<String, String>> languageNameValues;

   private static String defaultLanguage = null;
   /**
    * Holds each language once, in the order first added. null stands for entries added without a
    * language.
    */
   private static List<String> _languages;

   //==========================================================================================
   /** Add a set of entries from an XML file. The file should be formatted as follows (example):

        <pre>
        &lt;Dictionary&gt;
            &lt;entry name=&quot;OK&quot;&gt;OK&lt;/entry&gt;
            &lt;entry name=&quot;Save Changes&quot;&gt;Sauvegarder Les Modifications&lt;/entry&gt;
            &lt;entry name=&quot;Cancel&quot;&gt;Annuller&lt;/entry&gt;
        &lt;/Dictionary&gt;
        </pre>

        <p>If the contained elements each have a language attribute, each entry is treated as a language
        variant of the particular name entry.</p> */

   public static void addEntriesFromXML(XML inXML)
      {
       //--- Cycle through all the tags and add them to the dictionary.
       for (XML evCurrent = inXML._get_firstChild(); evCurrent != null; evCurrent = evCurrent._get_nextSibling())
          {
           // Children without a name are skipped.
           if (evCurrent._get_name() != null)
              {
               String evName = (String)evCurrent._get_attributes()._get("name");
               String evLanguage = (String)evCurrent._get_attributes()._get("language");

               //--- Get the value. It should be the first child.
               String fvWord = "";
               // An entry with no child is stored as an empty string.
               if (evCurrent._get_firstChild() != null)
                  {
                   fvWord = evCurrent._get_firstChild()._get_text();
                  }

               //--- Add the entry.
               addEntry(evName, fvWord, evLanguage);
              }
         }
      }

   //==========================================================================================
   /** Add a single entry to the dictionary. */

   public static void addEntry(String inName, String inWord)
      {
       addEntry(inName, inWord, null);
      }

   public static void addEntry(String inName, String inWord, String inLanguage)
      {
       Map<String, String> evMap;

       //--- Non-language entries should be stored in a special non-language hash.
       if (inLanguage == null)
          {
           if (defaultNameValues == null) defaultNameValues = new HashMap<String, String>();
           // Adding the same name again replaces the earlier word.
           defaultNameValues.put(inName, inWord);
          }

       //--- Language entries should be stored within a map in a map.
       else
          {
           //--- Make a new hash if necessary.
           if (languageNameValues == null) languageNameValues = new HashMap<String, Map<String, String>>();

           //--- Check to see if this name has been added.
           evMap = (Map<String, String>) languageNameValues.get(inName);

           //--- If it hasn't, prepare it now.
           if (evMap == null)
              {
               //--- Create a map to hold the language entry
               evMap = new HashMap<String, String>();

               //--- Add the map to the hash so that it can be identified when needed.
               languageNameValues.put(inName, evMap);
              }

           //--- Add the entry to the per-name language map (new or existing).
           evMap.put(inLanguage, inWord);
          }

       //--- Store the language.
       if (_languages == null) _languages = new ArrayList<String>();
       boolean fvIsDupe = false;
       for (String evLanguage : _languages)
          {
           // The comparison handles null first so that equals is never called on a null language.
           // This way the default is recorded only once.
           if ((inLanguage == null && evLanguage == null) || (inLanguage != null && inLanguage.equals(evLanguage)))
              {
               fvIsDupe = true;
               break;
              }
          }
       if (!fvIsDupe) _languages.add(inLanguage);
      }

   //==========================================================================================
   /** Return an array of entry names contained in this dictionary, without language attached. */

   public static Array<String> getEntryNames()
      {
       //--- Put together a mutually-exclusive list of entry names.
       Set<String> evSet = new TreeSet<String>();
       // The TreeSet sorts the names and keeps a name only once, even when it appears in both
       // maps.
       if (defaultNameValues != null)
          {
           evSet.addAll(defaultNameValues.keySet());
          }
       if (languageNameValues != null)
          {
           evSet.addAll(languageNameValues.keySet());
          }

       //--- Store in array and return.
       Array<String> evArray = new Array<String>();
       for (String evName : evSet) evArray.push(evName);
       return evArray;
      }

   //==========================================================================================
   /** Retrieve a string based on its name, using the default language (set with the setDefaultLanguage method). */

   public static String getEntry(String inName)
      {
       return getEntry(inName, null);
      }

   //==========================================================================================
   /** Retrieve a string based on its name, using the specified language. If the language isn't found, the
       default value is returned.*/

   public static String getEntry(String inName, String inLanguage)
      {
       try
          {
           //--- Look up the entry using the specified language.
           String evEntry;
           // Any failure below goes to the catch and returns the entry without a language. This
           // covers no language being set, no language map (including a NullPointerException when
           // none exist) and no word for the language.
           if (inLanguage == null) inLanguage = getDefaultLanguage();
           if (inLanguage == null) throw new Exception();
           Map<String, String> evMap = (Map<String, String>) languageNameValues.get(inName);
           evEntry = (String) evMap.get(inLanguage);
           if (evEntry == null) throw new Exception();

           //--- Found it! Return the entry.
           return evEntry;
          }

       //--- Language not found, so return the default.
       catch (Exception e)
          {
           // Returns null when the name has no entry without a language.
           if (defaultNameValues == null) return null;
           return defaultNameValues.get(inName);
          }
      }

   //==========================================================================================
   /** Sets the default language for this dictionary. All subsequent calls to getEntry(name) will
       return strings in the specified language. */

   public static void setDefaultLanguage(String inLanguage)
      {
       defaultLanguage = inLanguage;
      }

   //==========================================================================================
   /** Returns the default language for this dictionary. */

   public static String getDefaultLanguage()
      {
       return defaultLanguage;
      }

   //==========================================================================================
   /** Clear out the dicionary. */

   public static void clear()
      {
       // The language list and the default language are kept.
       defaultNameValues = null;
       languageNameValues = null;
      }

   //=========================================================================================
   //-- Returns the languages of all entries added so far (null for the default language).

   public static List<String> _getLanguages()
      {
       return _languages;
      }
  }
