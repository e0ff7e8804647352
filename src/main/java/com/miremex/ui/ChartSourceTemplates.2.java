package com.miremex.ui;

// Source-template string fragments used when generating chart code.
public class ChartSourceTemplates extends CodeGeneratorBase
{
  /** "\n" for UNIX, "\r\n" for Windows */
  public final String lineSeparator  = lineSeparatorOverride == null ? System.getProperties().getProperty("line.separator") : lineSeparatorOverride;


  //@FORMAT:OFF
  protected final String colorEntryClose =
      "\" },";
  /**
   * Every fragment that embeds lineSeparator copies its value once, when this instance is built. A
   * later change to lineSeparatorOverride leaves these strings as they were. Such a field also
   * cannot be declared above lineSeparator, because a forward reference by simple name does not
   * compile.
   */
  protected final String colorsAddLine =
      lineSeparator + "    _colors.add( ";
  /**
   * Paired with colorsAddLine, this gives _colors.add( c ); on a new indented line, where c is the
   * color expression emitted between the two.
   */
  protected final String colorsAddClose =
      " );";
 
  protected final String indentLine = lineSeparator + "    ";
  protected final String assignNewSpaced = " = new ";
  protected final String openParen = "(";

  protected final String deepIndentLine = lineSeparator + "\t\t    ";
  /**
   * This follows a class name to pass the enclosing instance as the first constructor argument.
   * The sequence indentLine, "name", assignNewSpaced, "Type", openParen, deepIndentLine, "Outer",
   * this field yields name = new Type( on one line and Outer.this, on the next, indented by two
   * tabs and four spaces.
   */
  protected final String outerThisSuffix = ".this, ";

  protected final String argComma   = ", ";
  protected final String argComma2  = ", ";
  /**
   * The comma is followed by a space and then the line break, so the generated line ends in a
   * trailing space, and the next argument starts after three tabs.
   */
  protected final String argTabsAfterComma = ", " + lineSeparator + "\t\t\t";
  protected final String argComma3  = ", ";
  protected final String comma      = ",";
  /**
   * Used after a comma fragment, this continues an argument list on a fresh line, twelve spaces
   * in, for example ",\n            next".
   */
  protected final String indentTwelve = lineSeparator + "            "; // indent 12 spaces inside arg lists

  protected final String argComma4  = ", ";
  protected final String comma2     = ",";
  protected final String indentTwelve2 = lineSeparator + "            ";

  protected final String argComma5 = ", ";
  protected final String commaLineTabs = "," + lineSeparator + "\t\t\t";

  protected final String argComma6 = ", ";
  protected final String argComma7 = ", ";
  protected final String argComma8 = ", ";
  protected final String argComma9 = ", ";
  protected final String comma3      = ",";
  protected final String indentTwelve3 = lineSeparator + "            ";

  protected final String argComma10 = ", ";
  protected final String comma4     = ",";
  protected final String indentTwelve4 = lineSeparator + "            ";
  protected final String argComma11 = ", ";

  protected final String commaLineTwelve = "," + lineSeparator + "            ";
  /**
   * This holds the same text as lineSeparator, fixed at construction, so it follows
   * lineSeparatorOverride in the same way.
   */
  protected final String lineSeparator2 = lineSeparator;
  protected final String space2 = " ";
  protected final String indentTwelveComma = lineSeparator + "            , ";
  protected final String lineSeparator3 = lineSeparator;
  protected final String space3 = " ";
  protected final String indentTwelve5 = lineSeparator + "            ";
  /**
   * This is emitted as two literal zero arguments with a comma between them, so it occupies two
   * parameter positions in the generated call.
   */
  protected final String zeroPoint = "0, 0";
  protected final String argComma12 = ", ";
  protected final String comma5     = ",";
  protected final String indentTwelve6 = lineSeparator + "            ";
  protected final String comma6     = ",";
  protected final String indentTwelve7 = lineSeparator + "            ";
  protected final String argComma13 = ", ";

  /**
   * The leading ", " means this is appended right after an argument and supplies its own comma.
   * The names _items, _titles and _colors must match the variables declared by itemsListDecl3,
   * titlesListDecl3 and colorsListDecl2, or the generated call refers to undeclared locals.
   */
  protected final String itemsTitlesColorsArgs = ", _items, _titles, _colors";
  /**
   * The value emitted between this and closeParenSemi3 becomes the ArrayList constructor argument.
   * With 3, the result is List<DataItem> _items = new ArrayList<DataItem>( 3 ); on its own
   * indented line. No fragment here emits an import, so the generated source must already resolve
   * List, ArrayList and Color.
   */
  protected final String itemsListDecl3 =
      lineSeparator + "    List<DataItem> _items = new ArrayList<DataItem>( ";
  protected final String closeParenSemi3 =
      " );";
  /**
   * This opens an anonymous DataItem with an update() body and leaves setValue( open. Emitting
   * this, then foo, then dataItemSuffix3 and valueCall, then dataItemEnd gives "setValue(
   * _foo_DataItemValue() );" followed by the closing braces. The ") );" in dataItemEnd closes both
   * Value( and setValue(, so these pieces only balance when used together.
   */
  protected final String dataItemBlock3 =
      lineSeparator + "    _items.add( new DataItem() {" + lineSeparator +
      "      @Override" + lineSeparator + "      public void update() {" + lineSeparator +
      "        setValue( _";
  protected final String dataItemSuffix3 = "_DataItem";
  protected final String valueCall = "Value(";
  protected final String dataItemEnd =
      ") );" + lineSeparator + "      }" + lineSeparator + "    });";

  protected final String titlesListDecl3 =
      lineSeparator + "    List<String> _titles = new ArrayList<String>( ";
  protected final String closeParenSemi2 = " );";
  /**
   * The title is placed inside a Java string literal that titleClose ends. A quote or backslash in
   * the title that is not already escaped breaks the generated source. For a title Queue the
   * result is _titles.add( "Queue" ); on a new line.
   */
  protected final String titlesAddLine = lineSeparator + "    _titles.add( \"";
  protected final String titleClose = "\" );";

  protected final String colorsListDecl2 =
      lineSeparator + "    List<Color> _colors = new ArrayList<Color>( ";
  protected final String closeParenSemi4 = " );";
  protected final String colorsAddLine2 = lineSeparator + "    _colors.add( ";
  protected final String colorsAddClose2 = " );";

  /**
   * From here the same fragments repeat under new names. Each is a separate field, so an edit to
   * one copy changes only the code that reads that field, not its twins.
   */
  protected final String indentLine2 = lineSeparator + "    ";
  protected final String assignNew2 = " = new ";
  protected final String openParen2 = "(";
  protected final String deepIndent2 = lineSeparator + "\t\t    ";
  protected final String outerThis2 = ".this, ";
  
  protected final String argComma14 = ", ";
  protected final String argComma15 = ", ";
  protected final String argTabs2 = ", " + lineSeparator + "\t\t\t";
  protected final String argComma16 = ", ";
  protected final String comma7 = ",";
  protected final String indent12b = lineSeparator + "            ";
  protected final String argComma17 = ", ";
  protected final String comma8 = ",";
  protected final String indent12c = lineSeparator + "            ";
  protected final String argComma18= ", ";
  protected final String commaTabs = "," + lineSeparator + "\t\t\t";

  protected final String argComma19 = ", ";
  protected final String argComma20 = ", ";
  protected final String argComma21 = ", ";
  protected final String argComma22 = ", ";
  protected final String comma9 = ",";
  protected final String indent12d = lineSeparator + "            ";
  protected final String argComma23 = ", ";
  protected final String comma10 = ",";
  /**
   * This tail starts with a line break but no comma, so a comma fragment such as comma10 has to
   * come before it. The commaLine12e and itemsTitlesAppearancesTail variants carry their own
   * comma, and swapping one kind for the other drops or doubles a comma.
   */
  protected final String itemsTitlesColorsTail = lineSeparator + "            _items, _titles, _colors";
  
  protected final String itemsListDecl2 =
      lineSeparator + "    List<DataItem> _items = new ArrayList<DataItem>( ";
  protected final String closeParenSemi5 = " );";
  protected final String dataItemBlock2 =
      lineSeparator + "    _items.add( new DataItem() {" + lineSeparator +
      "      @Override" + lineSeparator + "      public void update() {" + lineSeparator +
      "        setValue( _";
  protected final String dataItemSuffix2 = "_DataItem";
  protected final String valueCall2 = "Value(";
  protected final String dataItemEnd2 =
      ") );" + lineSeparator + "      }" + lineSeparator + "    });";

  protected final String titlesListDecl2 =
      lineSeparator + "    List<String> _titles = new ArrayList<String>( ";
  protected final String closeParenSemi6 = " );";
  protected final String titlesAddLine2 = lineSeparator + "    _titles.add( \"";
  protected final String titleClose2 = "\" );";

  protected final String colorsListDecl22 =
      lineSeparator + "    List<Color> _colors = new ArrayList<Color>( ";
  protected final String closeParenSemi7 = " );";
  protected final String colorsAddLine3 = lineSeparator + "    _colors.add( ";
  protected final String colorsAddClose3 = " );";

  protected final String indentLine3 = lineSeparator + "    ";
  protected final String assignNew3 = " = new ";
  protected final String openParen3 = "(";
  protected final String deepIndent3 = lineSeparator + "\t\t    ";
  protected final String outerThis3 = ".this, ";
  protected final String argComma24 = ", ";
  protected final String argComma25 = ", ";
  protected final String argTabs3 = ", " + lineSeparator + "\t\t\t";
  protected final String argComma26 = ", ";
  protected final String comma11 = ",";
  protected final String indent12 = lineSeparator + "            ";
  protected final String argComma27 = ", ";
  protected final String comma12 = ",";
  protected final String indent12b2 = lineSeparator + "            ";
  protected final String argComma28 = ", ";
  protected final String commaTabs2 = "," + lineSeparator + "\t\t\t";

  protected final String argComma29 = ", ";
  protected final String argComma30 = ", ";
  protected final String argComma31 = ", ";
  protected final String argComma32 = ", ";
  protected final String comma13 = ",";
  protected final String indent12c2 = lineSeparator + "            ";
  protected final String argComma33 = ", ";
  protected final String comma14 = ",";
  protected final String indent12d2 = lineSeparator + "            ";
  protected final String argComma34 = ", ";
  
  protected final String commaLine12 = "," + lineSeparator + "            ";
  protected final String lineSeparator6 = lineSeparator;
  protected final String space6 = " ";
  protected final String indent12e = lineSeparator + "            ";
  /**
   * Unlike zeroPoint, this supplies a single literal argument.
   */
  protected final String zeroValue = "0";
  protected final String argComma35 = ", ";
  protected final String comma15 = ",";
  protected final String indent12f = lineSeparator + "            ";
  protected final String comma16 = ",";
  protected final String indent12g = lineSeparator + "            ";
  protected final String argComma36 = ", ";

  protected final String itemsTitlesColorsTail2 = ", _items, _titles, _colors";
  
  /**
   * With 2 emitted before semicolon, the output is final int index = 2; on an indented line.
   */
  protected final String indexDecl = lineSeparator + "    final int index = ";
  protected final String semicolon = ";";
  /**
   * _item is declared without a value. Java rejects reading an unassigned local, so the generated
   * code compiles only if an itemAssign assignment comes before the first itemAddTail that adds
   * _item.
   */
  protected final String dataSetDecl = lineSeparator + "    DataSet _item;" + lineSeparator +
                                       "    List<DataSet> _items = new ArrayList<DataSet>( ";
  protected final String closeParen = " );";
  /**
   * Used with closeParenSpace, this gives _items.add( x ); with a trailing space, where x is the
   * text emitted between them.
   */
  protected final String itemsAdd = lineSeparator + "    _items.add( ";
  protected final String closeParenSpace = " ); ";
  protected final String itemAssign = lineSeparator + "    _item = ";
  protected final String lineSeparator7= lineSeparator;
  protected final String space7 = " ";
  protected final String itemAddTail = lineSeparator + "    ;" + lineSeparator +
                                       "    _items.add( _item ); ";

  protected final String titlesListDecl32 =
      lineSeparator + "    List<String> _titles = new ArrayList<String>( ";
  protected final String closeParen2 = " );";
  protected final String titlesAdd3 = lineSeparator + "    _titles.add( \"";
  protected final String titleClose3 = "\" );";

  /**
   * The generated code names Chart2DPlot.Appearance directly, so that nested type must be
   * resolvable where the output is compiled.
   */
  protected final String appearancesListDecl =
      lineSeparator + "    List<Chart2DPlot.Appearance> _appearances = new ArrayList<Chart2DPlot.Appearance>( ";
  protected final String closeParen3     = " );";
  /**
   * The appearance constructor arguments are emitted after this and separated by the argComma
   * fields that follow. appearanceClose ends both the constructor call and the add call.
   */
  protected final String appearanceAdd =
      lineSeparator + "    _appearances.add( new Chart2DPlot.Appearance( ";
  protected final String argComma37 = ", ";
  protected final String argComma38 = ", ";
  protected final String argComma39 = ", ";
  protected final String argComma40 = ", ";
  protected final String appearanceClose = " ) );";
  
  protected final String indentLine4 = lineSeparator + "    ";
  protected final String assignNew4 = " = new ";
  protected final String openParen4 = "(";
  protected final String deepIndent4 = lineSeparator + "\t\t    ";
  protected final String outerThis4 = ".this, ";
  
  protected final String argComma41 = ", ";
  protected final String argComma42 = ", ";
  protected final String argTabs4 = ", " + lineSeparator + "\t\t\t";
  protected final String argComma43 = ", ";
  protected final String comma17 = ",";
  protected final String indent12h = lineSeparator + "            ";
  protected final String argComma44 = ", ";
  protected final String comma18 = ",";
  protected final String indent12i = lineSeparator + "            ";
  protected final String argComma45 = ", ";
  protected final String commaTabs3 = "," + lineSeparator + "\t\t\t";

  protected final String argComma46 = ", ";
  protected final String argComma47 = ", ";
  protected final String argComma48 = ", ";
  protected final String argComma49 = ", ";
  protected final String comma19 = ",";
  protected final String indent12j = lineSeparator + "            ";
  protected final String argComma50 = ", ";
  protected final String comma20 = ",";
  protected final String indent12k = lineSeparator + "            ";
  protected final String commaLine12b = "," + lineSeparator + "            ";
  protected final String lineSeparator9 = lineSeparator;
  protected final String space9 = " ";
  protected final String indent12Comma2 = lineSeparator + "            , ";
  protected final String lineSeparator10 = lineSeparator;
  protected final String space10 = " ";
  protected final String indent12l = lineSeparator + "            ";
  protected final String zeroPoint2 = "0, 0";
  protected final String argComma51 = ", ";
  protected final String commaLine12c = "," + lineSeparator + "            ";
  protected final String lineSeparator11 = lineSeparator;
  protected final String space11 = " ";
  protected final String indent12Comma3 = lineSeparator + "            , ";
  protected final String lineSeparator12 = lineSeparator;
  protected final String space12 = " ";
  protected final String indent12m = lineSeparator + "            ";
  protected final String zeroPoint3 = "0, 0";
  protected final String argComma52 = ", ";
  protected final String argComma53 = ", ";
  protected final String comma21 = ",";
  protected final String indent12n = lineSeparator + "            ";
  protected final String argComma54 = ", ";

  protected final String itemsTitlesAppearancesArgs = ", _items, _titles, _appearances";

  protected final String indexDecl2 = lineSeparator + "    final int index = ";
  protected final String semicolon2 = ";";
  protected final String dataSetDecl2 = lineSeparator + "    DataSet _item;" + lineSeparator +
                                        "    List<DataSet> _items = new ArrayList<DataSet>( ";
  protected final String closeParen4 = " );";
  protected final String itemsAdd2 = lineSeparator + "    _items.add( ";
  protected final String closeParenSpace2 = " ); ";
  protected final String itemAssign2 = lineSeparator + "    _item = ";
  protected final String lineSeparator13= lineSeparator;
  protected final String space13 = " ";
  protected final String itemAddTail2 = lineSeparator + "    ;" + lineSeparator +
      "    _items.add( _item ); ";

  protected final String titlesListDecl4 =
      lineSeparator + "    List<String> _titles = new ArrayList<String>( ";
  protected final String closeParen5 = " );";
  protected final String titlesAdd4 = lineSeparator + "    _titles.add( \"";
  protected final String titleClose4 = "\" );";

  protected final String appearancesListDecl2 =
      lineSeparator + "    List<Chart2DPlot.Appearance> _appearances = new ArrayList<Chart2DPlot.Appearance>( ";
  protected final String closeParen6     = " );";
  protected final String appearanceAdd2 =
      lineSeparator + "    _appearances.add( new Chart2DPlot.Appearance( ";
  protected final String argComma55 = ", ";
  protected final String argComma56 = ", ";
  protected final String argComma57 = ", ";
  protected final String argComma58 = ", ";
  protected final String appearanceClose2 = " ) );";
  
  protected final String indentLine5 = lineSeparator + "    ";
  protected final String assignNew5 = " = new ";
  protected final String openParen5 = "(";
  protected final String deepIndent5 = lineSeparator + "\t\t    ";
  protected final String outerThis5 = ".this, ";
  
  protected final String argComma59 = ", ";
  protected final String argComma60 = ", ";
  protected final String argTabs5 = ", " + lineSeparator + "\t\t\t";
  protected final String argComma61 = ", ";
  protected final String comma22 = ",";
  protected final String indent12o= lineSeparator + "            ";
  protected final String argComma62 = ", ";
  protected final String comma23 = ",";
  protected final String indent12p = lineSeparator + "            ";
  protected final String argComma63= ", ";
  protected final String commaTabs4 = "," + lineSeparator + "\t\t\t";

  protected final String argComma64 = ", ";
  protected final String argComma65 = ", ";
  protected final String argComma66 = ", ";
  protected final String argComma67 = ", ";
  protected final String comma24 = ",";
  protected final String indent12q = lineSeparator + "            ";
  protected final String argComma68 = ", ";
  protected final String comma25 = ",";
  protected final String indent12r = lineSeparator + "            ";
  protected final String lineSeparator23 = lineSeparator;
  protected final String space23 = " ";
  protected final String indent12u = lineSeparator + "            ";
  protected final String argComma73 = ", ";
  protected final String argComma74 = ", ";
  protected final String argComma109 = ", ";
  protected final String commaLine12d = "," + lineSeparator + "            ";
  protected final String lineSeparator15 = lineSeparator;
  protected final String space15 = " ";
  protected final String indent12Comma4 = lineSeparator + "            , ";
  protected final String lineSeparator16 = lineSeparator;
  protected final String space16 = " ";
  protected final String indent12s = lineSeparator + "            ";
  protected final String zeroPoint4 = "0, 0";
  protected final String argComma69 = ", ";
  protected final String argComma70 = ", ";
  protected final String comma26 = ",";
  protected final String indent12t = lineSeparator + "            ";
  protected final String argComma72 = ", ";

  protected final String itemsTitlesAppearancesArgs2 = ", _items, _titles, _appearances";

  protected final String indexDecl3 = lineSeparator + "    final int index = ";
  protected final String semicolon3 = ";";
  protected final String histogramDataDecl = lineSeparator + "    HistogramData _item;" + lineSeparator +
      "    List<HistogramData> _items = new ArrayList<HistogramData>( ";
  protected final String closeParen7 = " );";
  protected final String itemAssign3 = lineSeparator + "    _item = ";
  protected final String lineSeparator17= lineSeparator;
  protected final String space17 = " ";
  /**
   * The semicolon ending the _item assignment is placed on a line of its own. The expression
   * emitted after itemAssign3 can therefore span several lines without closing the statement
   * early. Unlike itemAddTail, there is no four-space indent before it.
   */
  protected final String itemAddTail3 = lineSeparator + ";" + lineSeparator +
      "    _items.add( _item ); ";

  protected final String titlesListDecl5 =
      lineSeparator + "    List<String> _titles = new ArrayList<String>( ";
  protected final String closeParen8 = " );";
  protected final String titlesAdd5 = lineSeparator + "    _titles.add( \"";
  protected final String titleClose5 = "\" );";

  protected final String histogramAppearancesListDecl =
      lineSeparator + "    List<Histogram.Appearance> _appearances = new ArrayList<Histogram.Appearance>( ";
  protected final String closeParen9     = " );";
  protected final String histogramAppearanceAdd =
      lineSeparator + "    _appearances.add( new Histogram.Appearance( ";
  protected final String argComma75 = ", ";
  protected final String argComma76 = ", ";
  protected final String argComma77 = ", ";
  protected final String argComma78 = ", ";
  protected final String argComma79 = ", ";
  protected final String histogramAppearanceClose = " ) );";
  
  protected final String indentLine6 = lineSeparator + "    ";
  protected final String assignNew6 = " = new ";
  protected final String openParen6 = "(";
  protected final String deepIndent6 = lineSeparator + "\t\t    ";
  protected final String outerThis6 = ".this, ";
  
  protected final String argComma80 = ", ";
  protected final String argComma81 = ", ";
  protected final String argTabs6 = ", " + lineSeparator + "\t\t\t";
  protected final String argComma82 = ", ";
  protected final String comma27 = ",";
  protected final String indent12v = lineSeparator + "            ";
  protected final String argComma83 = ", ";
  protected final String comma28 = ",";
  protected final String indent12w = lineSeparator + "            ";
  protected final String argComma84 = ", ";
  protected final String commaTabs5 = "," + lineSeparator + "\t\t\t";

  protected final String argComma85 = ", ";
  protected final String argComma86 = ", ";
  protected final String argComma87 = ", ";
  protected final String argComma88 = ", ";
  protected final String comma29 = ",";
  protected final String indent12x = lineSeparator + "            ";
  protected final String argComma89 = ", ";
  protected final String comma30 = ",";
  protected final String indent12y = lineSeparator + "            ";
  protected final String argComma90 = ", ";
  protected final String comma31 = ",";
  protected final String indent12z = lineSeparator + "            ";
  protected final String argComma91 = ", ";
  protected final String argComma92 = ", ";
  protected final String indent12aa = lineSeparator + "            ";
  protected final String argComma93 = ", ";
  protected final String argComma94 = ", ";
  protected final String argComma95 = ", ";
  protected final String commaLine12e = "," + lineSeparator + "            _items, _titles, _appearances";

  protected final String indexDecl4 = lineSeparator + "    final int index = ";
  protected final String semicolon4 = ";";
  protected final String histogram2DDataDecl = lineSeparator + "    Histogram2DData _item;" + lineSeparator +
      "    List<Histogram2DData> _items = new ArrayList<Histogram2DData>( ";
  protected final String closeParen10 = " );";
  protected final String itemAssign4 = lineSeparator + "    _item = ";
  protected final String lineSeparator19= lineSeparator;
  protected final String space19 = " ";
  protected final String itemAddTail4 = lineSeparator + ";" + lineSeparator + "    _items.add( _item );";

  protected final String titlesListDecl6 =
      lineSeparator + "    List<String> _titles = new ArrayList<String>( ";
  protected final String closeParen11 = " );";
  protected final String titlesAdd6 = lineSeparator + "    _titles.add( \"";
  protected final String titleClose6 = "\" );";

  protected final String histogram2DAppearancesListDecl =
      lineSeparator + "    List<Histogram2D.Appearance> _appearances = new ArrayList<Histogram2D.Appearance>( ";
  protected final String closeParen12     = " );";
  /**
   * No separator fields follow this one, unlike the other appearance blocks. Any commas the
   * inserted arguments need must come from the text placed between this and
   * histogram2DAppearanceClose.
   */
  protected final String histogram2DAppearanceAdd =
      lineSeparator + "    _appearances.add( new Histogram2D.Appearance( ";
  protected final String histogram2DAppearanceClose = " ) );";
  
  protected final String indentLine7 = lineSeparator + "    ";
  protected final String assignNew7 = " = new ";
  protected final String openParen7 = "(";
  protected final String deepIndent7 = lineSeparator + "\t\t    ";
  protected final String outerThis7 = ".this, ";
  
  protected final String argComma96 = ", ";
  protected final String argComma97 = ", ";
  protected final String argTabs7 = ", " + lineSeparator + "\t\t\t";
  protected final String argComma98 = ", ";
  protected final String comma32 = ",";
  protected final String indent12ab = lineSeparator + "            ";
  protected final String argComma99 = ", ";
  protected final String comma33 = ",";
  protected final String indent12ac = lineSeparator + "            ";
  protected final String argComma100 = ", ";
  protected final String commaTabs6 = "," + lineSeparator + "\t\t\t";

  protected final String argComma101 = ", ";
  protected final String argComma102 = ", ";
  protected final String argComma103 = ", ";
  protected final String argComma104 = ", ";
  protected final String comma34 = ",";
  protected final String indent12ad = lineSeparator + "            ";
  protected final String argComma105 = ", ";
  protected final String comma35 = ",";
  protected final String indent12ae = lineSeparator + "            ";
  protected final String argComma106 = ", ";
  protected final String comma36 = ",";
  protected final String indent12af = lineSeparator + "            ";
  protected final String argComma107 = ", ";
  protected final String argComma108 = ", ";
  protected final String itemsTitlesAppearancesTail = "," + lineSeparator + "            _items, _titles, _appearances";

  protected final String indexDecl5 = lineSeparator + "    final int index = ";
  protected final String semicolon5 = ";";
  protected final String dataSetDecl3 = lineSeparator + "    DataSet _item;" + lineSeparator +
                                        "    List<DataSet> _items = new ArrayList<DataSet>( ";
  protected final String closeParen13 = " );";
  protected final String itemsAdd3 = lineSeparator + "    _items.add( ";
  protected final String closeParenSpace3 = " ); ";
  protected final String itemAssign5 = lineSeparator + "    _item = ";
  protected final String lineSeparator21= lineSeparator;
  protected final String space21 = " ";
  protected final String itemAddTail5 = lineSeparator + ";" + lineSeparator +
                                        "    _items.add( _item ); ";

  protected final String titlesListDecl7 =
      lineSeparator + "    List<String> _titles = new ArrayList<String>( ";
  protected final String closeParen14 = " );";
  protected final String titlesAdd7 = lineSeparator + "    _titles.add( \"";
  protected final String titleClose7 = "\" );";

  protected final String indentLine8 = lineSeparator + "    ";
  protected final String assignNew8 = " = new ";
  protected final String openParen8 = "(";
  protected final String deepIndent8 = lineSeparator + "\t\t    "; 
  //@FORMAT:ON
}
