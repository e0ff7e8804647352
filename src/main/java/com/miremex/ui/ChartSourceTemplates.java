package com.miremex.ui;

/**
 * Text fragments emitted when generating model source code.
 */
public class ChartSourceTemplates extends CodeGeneratorBase {
   
    // lineSeparator is not yet assigned when this field is initialized
    protected final String line3 
    = this.lineSeparator 
        + "            ";
    
    /**
     * Read only while an instance is being constructed, so changing it later does not affect
     * instances that already exist. It is static, so a value set here applies to every instance
     * built afterwards. Null falls back to the system line separator.
     */
    protected static String lineSeparatorOverride;
    
    /**
     * Keep any field that reads lineSeparator below this declaration. Instance initializers run
     * top to bottom, and a reference through this to a field not yet assigned yields null, which
     * string concatenation renders as the text "null". The line.separator property is "\r\n" on
     * Windows and "\n" on most other systems, so emitted source follows the platform unless
     * lineSeparatorOverride is set.
     */
    public final String lineSeparator
    = lineSeparatorOverride == null ?
          System.getProperties().getProperty( "line.separator" )
        : lineSeparatorOverride;
    protected final String prefix330 = "";
    protected final String newLine244 = lineSeparator;
    protected final String start177 = "/**";
    protected final String newLine243 = lineSeparator;
    protected final String prefix329 = " * ";
    protected final String newLine242 = lineSeparator;
    protected final String end190 = " */ ";
    protected final String newLine241 = lineSeparator;
    protected final String newLine240 = lineSeparator;
    /**
     * Followed by a number and postfix162, this yields for example "private static final long
     * serialVersionUID = 42L;". The "L" suffix makes the literal a long, so values beyond int
     * range still compile.
     */
    protected final String prefix328 = "private static final long serialVersionUID = ";
    protected final String postfix162 = "L;";
    protected final String newLine239 = lineSeparator;
    protected final String prefix327 = "<";
    protected final String newLine238 = lineSeparator;
    protected final String value139 = " ";
    protected final String suffix164 = ">";
    /**
     * With "\n" as separator this is "\n" plus four spaces, so the next token starts a new line
     * indented by four columns. The other line and indent fields work the same way with their own
     * widths.
     */
    protected final String line1 
    = lineSeparator 
        + "    ";
    
    protected final String prefix326 = " = new ";
    protected final String prefix325 = "(";
    protected final String line0 
    = lineSeparator 
        + "      ";
    
    protected final String value138 = ",";
    protected final String value137 = ", ";
    protected final String value136 = ", ";
    protected final String line4 
    = lineSeparator 
        + "    ";
    
    protected final String prefix324a = " = new ";
    protected final String prefix323b = "(";
    protected final String line5 
    = lineSeparator 
        + "     ";
    
    /**
     * Several fields hold the same ", " text. Each marks its own argument position, so editing one
     * changes only that position in the output.
     */
    protected final String prefix320d = ", ";
    protected final String prefix320f = ", ";
    protected final String prefix320g = ", ";
    protected final String prefix320h = ", ";
    protected final String prefix320i = ", ";
    protected final String prefix320j = ", ";
    
    protected final String line6 
    = lineSeparator 
        + "            ";
    
    protected final String prefix320k = ", ";
    protected final String value130i 
    = ","
    + lineSeparator 
        + "\t\t\t";
    
    protected final String prefix320m = ", ";
    protected final String prefix320n = ", ";
    protected final String prefix320o = ", ";
    protected final String prefix320p = ", ";
    protected final String prefix320q = ", ";
    protected final String value127r 
    = ","
    + lineSeparator 
        + "\t\t\t";
    
    protected final String prefix320s = ", ";
    protected final String value126 = " ";
    protected final String line7 
    = lineSeparator 
        + "    ";
    
    protected final String prefix319u = " = new ";
    protected final String prefix318v 
    = "("
    + lineSeparator 
        + "\t\t";
    
    /**
     * Preceded by an enclosing class name, this forms a qualified this. For example, "Main" +
     * ".this, " gives "Main.this, ", which passes the enclosing instance as the first argument.
     */
    protected final String value123c = ".this, ";
    
    protected final String prefix315z= ", ";
    protected final String prefix315aa= ", ";
    protected final String prefix315ab= ", ";
    protected final String prefix315ac= ", ";
    
    protected final String prefix315ad= ", ";
    protected final String value115ae 
    = ", "
    + lineSeparator 
        + "\t\t\t";
    
    protected final String prefix315af= ", ";
    protected final String commaQuote1 = ", \"";
    /**
     * Closes the preceding string literal and opens a String array on a new, tab-indented line.
     * value113ah and value112ai then quote each element, and value111aj closes the array.
     */
    protected final String value113ag 
    = "\", "
    + lineSeparator 
        + "\t\t\tnew String[]{";
    
    protected final String value113ah 
    = "\"";
    
    /**
     * Every element gets a trailing comma, including the last one. Java array initializers accept
     * a trailing comma, so the last element needs no special case.
     */
    protected final String value112ai 
    = "\",";
    
    protected final String value111aj 
    = "}\t";
    
    /**
     * The text placed between this and value110al becomes the body of a Java string literal.
     * Quotes, backslashes and line breaks in it must already be escaped, or the generated source
     * will not compile.
     */
    protected final String prefix314ak 
    = lineSeparator
    + "    java.lang.System.err.println( \"";
    
    protected final String value110al 
    = "\" );";
    protected final String prefix313am 
    = lineSeparator 
        + "    ";
    
    protected final String prefix312an = " = new ";
    
    protected final String prefix311ao 
    = "("
    + lineSeparator 
        + "\t\t";
    
    protected final String value109ap = ".this, ";
    
    protected final String prefix308aq= ", ";
    protected final String prefix308ar= ", ";
    protected final String prefix308as= ", ";
    protected final String prefix308at= ", ";
    protected final String prefix308au= ", ";
    protected final String prefix308av 
    = ","
    + lineSeparator 
        + "\t\t\t";
    
    protected final String prefix308aw= ", \"";
    protected final String value105ax 
    = "\","
    + lineSeparator 
        + "\t\t\t\"";
    
    protected final String prefix307ay= "\", ";
    protected final String value103az 
    = ", ";
    
    protected final String prefix306aA= ", ";
    protected final String prefix306aB= ", ";
    protected final String prefix306aD 
    = ","
    + lineSeparator 
        + "\t\t\t";
    
    protected final String prefix306aE= ", ";
    protected final String prefix306aF= ", ";
    
    /**
     * Together with value134aH this forms a long literal followed by a field name. For example,
     * "5" + "L, _" + "chart" + "_customColors_xjal" gives "5L, _chart_customColors_xjal".
     */
    protected final String value103aG 
    = "L, _";
    
    protected final String value134aH 
    = "_customColors_xjal";
    
    protected final String prefix304aI= ", null";
    
    protected final String line9 
    = lineSeparator 
        + "    ";
    
    protected final String prefix303aJ= " = new ";
    
    protected final String prefix302aK 
    = "("
    + lineSeparator 
        + "\t\t";
    
    protected final String value102aL = ".this, ";
    
    protected final String prefix300aM= ", ";
    protected final String prefix300aN= ", ";
    protected final String prefix300aO 
    = ","
    + lineSeparator 
        + "\t\t\t";
    
    protected final String prefix300aP= ", ";
    protected final String prefix300aQ= ", \"";
    protected final String value100aR 
    = "\", \"";
    
    protected final String value100aS 
    = "\", ";
    
    protected final String prefix297aT= ", ";
    protected final String prefix297aU = ", new String[] {";
    
    protected final String line10 
    = lineSeparator 
        + "              \"";
    
    protected final String value98aW 
    = "\",";
    
    protected final String prefix294aX 
    = " }, new Color[] {";
    
    protected final String line11 
    = lineSeparator 
        + "              ";
    
    protected final String suffix157aZ 
    = ",";
    
    /**
     * Closes the Color array and starts the flags argument at 0. value95bb and value93bc can
     * follow, for example "0 | CAD_INVERTED | CAD_ANTIALIASING". The flags combine by bitwise OR,
     * so their order does not matter.
     */
    protected final String value97ba 
    = lineSeparator 
        + "  }"
        + ", 0";
    
    protected final String value95bb = " | CAD_INVERTED";
    protected final String value93bc = " | CAD_ANTIALIASING";
    
    protected final String line12 
    = lineSeparator 
        + "    ";
    
    protected final String prefix288be= " = new ";
    
    protected final String prefix287bf 
    = "("
    + lineSeparator 
        + "\t\t";
    
    protected final String prefix286bg= ".this, ";
    
    protected final String prefix285bh = ", ";
    protected final String prefix285bi= ", ";
    
    protected final String prefix284bj 
    = ","
    + lineSeparator 
        + "\t\t\t";
    
    protected final String prefix284bk = ", ";
    protected final String value89bl = ", \"";
    
    protected final String value88bm 
    = "\", new ShapeGISMap.Layer[] {";
    
    /**
     * Each layer starts on its own line with a quoted name. prefix274bv closes each layer with "
     * ),", and the comma after the last layer is legal inside the array initializer.
     */
    protected final String value87bn 
    = lineSeparator 
        + "              new ShapeGISMap.Layer( \"";
    
    protected final String prefix280bo = "\", ";
    protected final String prefix279bp = "\"";
    
    protected final String prefix279bq = "\"";
    
    protected final String prefix277br= "null";
    
    protected final String prefix276bs = ", ";
    protected final String prefix276bt= ", ";
    protected final String prefix276bu= ", ";
    
    protected final String prefix274bv = " ),";
    
    protected final String prefix273bw 
    = " }, ";
    
    protected final String prefix272bx= ", ";
    protected final String prefix272by= ", ";
    protected final String prefix272bz= ", ";
    protected final String prefix272bA= ", ";
    
    protected final String line14 
    = lineSeparator 
        + "    ";
    
    protected final String prefix270bB= " = new ";
    
    protected final String prefix269bC 
    = "("
    ;
    protected final String line13 
    = lineSeparator 
        + "       ";
    
    protected final String prefix267bD= ", ";
    
    protected final String prefix266bE 
    = ","
    ;
    protected final String prefix265bF= ", ";
    protected final String prefix265bG= ", ";
    protected final String prefix265bH= ", ";
    protected final String prefix265bI= ", ";
    protected final String line13b 
    = lineSeparator 
        + "       ";
    
    protected final String prefix261bJ= ", ";
    protected final String value82bK 
    = ","
    + lineSeparator 
        + "\t   ";
    
    protected final String prefix260bL= ", ";
    protected final String prefix260bM= ", ";
    protected final String prefix260bN= ", ";
    protected final String prefix260bO= ", ";
    
    protected final String line14b 
    = lineSeparator 
        + "    ";
    
    protected final String prefix258bP= " = new ";
    
    protected final String prefix257bQ 
    = "("
    + lineSeparator 
        + "\t\t";
    
    protected final String value80bR 
    = ",";
    protected final String prefix255bS= ", ";
    protected final String prefix255bT= ", ";
    protected final String prefix219cU= ", ";
    
    protected final String prefix254bU 
    = lineSeparator 
        + "        ";
    
    protected final String prefix253bV= ", ";
    protected final String value78bW 
    = ","
    + lineSeparator 
        + "\t\t";
    
    protected final String prefix255bX= ", ";
    protected final String value53cT 
    = ","
    ;
    protected final String value76bY 
    = ",  "
    + lineSeparator 
        + "\t\t";
    
    protected final String prefix250bZ= ", ";
    protected final String value75ca 
    = "\t"
    ;
    
    protected final String line15 
    = lineSeparator 
        + "    ";
    
    protected final String prefix248cb= " = new ";
    
    protected final String prefix247cc 
    = "("
    ;
    protected final String line13d 
    = lineSeparator 
        + "       ";
    
    protected final String prefix245ce= ", ";
    protected final String value72cf 
    = ","
    ;
    protected final String prefix244cg= ", ";
    protected final String prefix244ch= ", ";
    protected final String prefix244ci= ", ";
    protected final String prefix244cj= ", ";
    
    protected final String line16 
    = lineSeparator 
        + "            ";
    
    protected final String prefix242ck= ", ";
    protected final String value70cl 
    = ","
    + lineSeparator 
        + "\t\t\t";
    
    protected final String prefix242cm= ", ";
    protected final String prefix242cn= ", ";
    protected final String prefix242co= ", ";
    protected final String prefix242cp= ", ";
    
    protected final String line14b2 
    = lineSeparator 
        + "    ";
    
    protected final String prefix240cq= " = new ";
    
    protected final String prefix239cr 
    = "("
    ;
    
    protected final String line17 
    = lineSeparator 
        + "        ";
    
    protected final String value68cs 
    = ", "
    ;
    protected final String prefix237ct= ",";
    protected final String prefix237cu= ", ";
    protected final String prefix237cv= ", ";
    protected final String prefix235cw= ", ";
    protected final String value66cx 
    = ", "
    ;
    
    protected final String indent1 
    = lineSeparator 
        + "        ";
    
    protected final String prefix237cy= ",\"";
    protected final String value64cz 
    = "\","
    + lineSeparator 
        + "        _";
    
    /**
     * value64cz ends with "_", so with name "t" the font argument comes out as "_t_Font, ".
     */
    protected final String prefix232cA= "_Font, ";
    
    protected final String line15e 
    = lineSeparator 
        + "    ";
    
    protected final String prefix228cE= " = new ";
    
    protected final String prefix227cF 
    = "("
    ;
    
    protected final String line17f 
    = lineSeparator 
        + "      ";
    
    protected final String value60cG 
    = ","
    ;
    protected final String prefix225cH= ", ";
    protected final String prefix225cI= ", ";
    
    protected final String indent2 
    = lineSeparator 
        + "      ";
    
    protected final String prefix225cJ= ", ";
    protected final String prefix225cK= ",";
    
    protected final String indent3 
    = lineSeparator 
        + "      ";
    
    protected final String prefix225cL= ", ";
    
    protected final String prefix223cM= ", _";
    /**
     * For example, ", _" + "poly" + "_pointsDX_xjal(), _" + "poly" + "_pointsDY_xjal()," yields
     * the X and Y point calls of one shape. The name must be emitted identically both times.
     */
    protected final String value57cN 
    = "_pointsDX_xjal(), _";
    
    protected final String prefix225cO 
    = "_pointsDY_xjal(),"
    + lineSeparator 
        + " \t";
    
    protected final String value55cP 
    = ", ";
    
    protected final String prefix220cQ= ", ";
    protected final String value54cR 
    = "   "
    ;
    
    protected final String line14gh2 
    = lineSeparator 
        + "    ";
    
    protected final String prefix216cV= " = new ";
    
    protected final String prefix215cW 
    = "("
    + lineSeparator 
        + "\t\t";
    
    protected final String value51cX 
    = ", "
    ;
    protected final String prefix213cY= ", ";
    protected final String prefix213cZ= ", ";
    
    protected final String prefix211da= ", ";
    
    protected final String value49db 
    = ", "
    ;
    
    protected final String prefix211dc 
    = ", "
    + lineSeparator 
        + " \t\t";
    
    protected final String prefix209dd= ",\t";
    protected final String commaSpace1 = ", ";
    protected final String commaSpace2 = ", ";
    protected final String commaSpace3 = ", ";
    protected final String commaSpace4 = ", ";
    
    protected final String line14gh4 
    = lineSeparator 
        + "    ";
    
    protected final String prefix207de= " = new ";
    
    protected final String prefix206df 
    = "("
    + lineSeparator 
        + "\t\t";
    
    protected final String prefix204dj= ", ";
    
    protected final String value45dk 
    = ", "
    ;
    protected final String prefix202dl= ", ";
    protected final String prefix202dm= ", ";
    
    protected final String prefix201dn= ", ";
    protected final String commaSpace5 = ", ";
    protected final String comma1 = ",";
    
    protected final String line13di5 
    = lineSeparator 
        + "            ";
    
    protected final String commaUnderscore1 = ", _";
    /**
     * Three-coordinate variant, which adds a Z call. For example, with name "p": ",
     * _p_pointsDX_xjal(), _p_pointsDY_xjal(), _p_pointsDZ_xjal(), ".
     */
    protected final String pointsDxCall1 = "_pointsDX_xjal(), _";
    protected final String pointsDyCall1 = "_pointsDY_xjal(), _";
    protected final String pointsDzCall1 = "_pointsDZ_xjal(), ";
    protected final String commaSpace6 = ", ";
    protected final String commaSpace7 = ", ";
    protected final String commaSpace8 = ", ";
    protected final String tabs1 = "\t\t\t\t";
    
    protected final String line18 
    = lineSeparator 
        + "    ";
    
    protected final String prefix198dp= " = new ";
    
    protected final String value42dv 
    = "( ";
    
    protected final String prefix197dq= ".this, ";
    
    protected final String prefix196dr= ", ";
    protected final String prefix196ds= ", ";
    protected final String prefix196dt= ", ";
    protected final String prefix196du= ", ";
    protected final String prefix196dw= ", ";
    
    protected final String indent4 
    = lineSeparator 
        + "\t";
    
    /**
     * Continuation lines in this style start with the comma instead of ending with it.
     */
    protected final String indent5 
    = lineSeparator 
        + "\t     ,";
    
    protected final String line19 
    = lineSeparator 
        + "    ";
    
    protected final String prefix193dC= " = new ";
    
    protected final String value35dJ 
    = "( ";
    
    protected final String prefix192dD= ".this, ";
    
    protected final String prefix192dE= ", ";
    protected final String prefix192dF= ", ";
    protected final String prefix192dG= ", ";
    protected final String prefix192dH= ", ";
    
    protected final String prefix189dI= ", ";
    protected final String value33dN 
    = ","
    + lineSeparator 
        + "\t\t";
    
    protected final String prefix187dK= ", ";
    /**
     * Wraps an index expression. For example, "list" + ".get( " + "3" + " )" gives "list.get( 3
     * )".
     */
    protected final String prefix187dL= ".get( ";
    protected final String prefix187dM= " )";
    
    protected final String line20 
    = lineSeparator 
        + "    ";
    
    protected final String prefix168dQ= " = new ";
    
    protected final String value29dX 
    = "( ";
    
    protected final String prefix167dR= ".this, ";
    
    protected final String prefix167dS= ", ";
    protected final String prefix167dT= ", ";
    protected final String prefix167dU= ", ";
    protected final String prefix167dV= ", ";
    protected final String prefix167dW= ", ";
    
    protected final String indent6 
    = lineSeparator 
        + "    ";
    
    protected final String prefix167dY= " = new ";
    protected final String prefix167dZ= "( ";
    protected final String prefix167ea= ", ";
    protected final String prefix167eb= ", ";
    protected final String prefix166ef= ", ";
    protected final String prefix164eh= ", ";
    
    protected final String line24 
    = lineSeparator 
        + "    ";
    
    protected final String prefix131eK= " = ";
    
    protected final String prefix130eL 
    = "( ";
    
    protected final String prefix129eM= ", ";
    protected final String prefix129eN= ", ";
    protected final String prefix129eO= ", ";
    
    protected final String prefix129ep= ", ";
    
    protected final String prefix129eq 
    = ", ";
    
    protected final String prefix126er= ", ";
    
    protected final String prefix126es 
    = ", ";
    
    protected final String prefix124et = ", ";
    protected final String prefix124eu = ", ";
    protected final String prefix124ev = ", ";
    protected final String prefix124ew = ", ";
    
    protected final String prefix124ex= ", ";
    protected final String newKeyword1 = "new ";
    protected final String openParen1 = "( ";
    protected final String prefix124ey = ", ";
    protected final String prefix124ez = ", ";
    protected final String prefix124eA = ", ";
    protected final String prefix124eB = ", ";
    protected final String commaSpace9 = ", ";
    protected final String commaSpace10 = ", ";
    protected final String commaSpace11 = ", ";
    protected final String commaSpace12 = ", ";
    protected final String commaSpace13 = ", ";
    protected final String commaSpace14 = ", ";
    protected final String commaSpace15 = ", ";
    protected final String commaSpace16 = ", ";
    protected final String commaSpace17 = ", ";
    protected final String commaSpace18 = ", ";
    protected final String commaSpace19 = ", ";
    protected final String commaSpace20 = ", ";
    protected final String commaSpace21 = ", ";
    protected final String commaSpace22 = ", ";
    protected final String commaSpace23 = ", ";
    protected final String commaSpace24 = ", ";
    protected final String commaSpace25 = ", ";
    protected final String commaSpace26 = ", ";
    
    protected final String line21 
    = lineSeparator 
        + "    ";
    
    protected final String prefix163ej= " = new ";
    
    protected final String prefix162ek 
    = "("
    + lineSeparator 
        + "\t\t\t";
    
    protected final String prefix161el= ".this, ";
    
    protected final String prefix160em= ", ";
    protected final String prefix160en= ", ";
    
    protected final String value21eo 
    = ", "
    + lineSeparator 
        + "\t\t\t";
    
    protected final String prefix158ep= ", ";
    
    protected final String value20eq=",";
    
    protected final String indent7 
    = lineSeparator 
        + "            ";
    
    protected final String commaSpace27 = ", ";
    protected final String value18er 
    = ","
    + lineSeparator 
        + "            _";
    
    protected final String suffix122es 
    = "_Font, "
    + lineSeparator 
        + "\t\t\t\"";
    
    protected final String value17et = "\"";
    
    protected final String line22 
    = lineSeparator 
        + "    ";
    
    protected final String prefix151eu= " = new ";
    
    protected final String prefix150ev 
    = "("
    + lineSeparator 
        + "\t\t";
    
    protected final String prefix149ew= ".this,";
    
    protected final String value16ex=",";
    protected final String prefix147ey= ", ";
    
    protected final String value15ez 
    = ", "
    + lineSeparator 
        + "\t\t";
    
    protected final String prefix147eA= ", ";
    
    protected final String value14eB=",";
    
    protected final String indent8 
    = lineSeparator 
        + "            ";
    
    protected final String commaSpace28 = ", ";
    protected final String value18eC 
    = ","
    + lineSeparator 
        + "            _";
    
    protected final String suffix120eD 
    = "_Font,"
    + lineSeparator 
        + "\t\t\t\"";
    
    protected final String value12eE = "\"";
    
    protected final String line23 
    = lineSeparator 
        + "    ";
    
    protected final String prefix143eF= " = new ";
    
    protected final String prefix142eG 
    = "("
    + lineSeparator 
        + "\t\t\t";
    
    protected final String prefix141eH= ".this, ";
    
    protected final String prefix140eI= ",";
    protected final String prefix140eJ= ", ";
    protected final String commaSpaceBreak1 
    = ", "
    + lineSeparator 
        + "\t\t\t";
    
    protected final String commaSpace29 = ", ";
    protected final String comma2 = ",";
    protected final String indent9 
    = lineSeparator 
        + "            ";
    
    protected final String commaSpace30 = ", ";
    protected final String commaUnderscore2 = ", _";
    protected final String fontSuffix1 = "_Font";
    protected final String comma3 = ",";
    protected final String indent10 
    = lineSeparator 
        + "            ";
    
    /**
     * For example, ", getShapeControlMinimum( " + "x" + " )" gives ", getShapeControlMinimum( x
     * )". maximumCall1 and closeParen2 follow the same pattern.
     */
    protected final String minimumCall1 = ", getShapeControlMinimum( ";
    protected final String closeParen1 = " )";
    protected final String maximumCall1 = ", getShapeControlMaximum( ";
    protected final String closeParen2 = " )";
    
    protected final String line25 
    = lineSeparator 
        + "    ";
    
    protected final String prefix120eD= " = new ";
    
    protected final String prefix119eE 
    = "("
    + lineSeparator 
        + "\t\t    ";
    
    protected final String prefix118eF= ".this, ";
    
    protected final String value5eG=",";
    protected final String prefix117eH= ", ";
    protected final String prefix117eI 
    = ", "
    + lineSeparator 
        + "\t\t\t";
    protected final String prefix117eJ= ", ";
    protected final String prefix117eK= ",";
    
    protected final String indent11 
    = lineSeparator 
        + "            ";
    
    protected final String prefix117eL= ", ";
    
    protected final String prefix116eO 
    = ","
    + lineSeparator 
        + "            _";
    
    protected final String prefix113eQ= "_Font, ";
    protected final String prefix113eR 
    = ", "
    + lineSeparator 
        + "            new String[]{";
    protected final String prefix113eS= "}";
    
    protected final String indent12 
    = lineSeparator 
        + "    ";
    
    protected final String assignNew1 = " = new ";
    protected final String openParenBreak1 
    = "("
    + lineSeparator 
        + "\t\t    ";
    
    protected final String thisArgument1 = ".this, ";
    protected final String commaSpace31 = ", ";
    protected final String commaSpace32 = ", ";
    protected final String commaSpaceBreak2 
    = ", "
    + lineSeparator 
        + "\t\t\t";
    
    protected final String commaSpace33 = ", ";
    protected final String comma4 = ",";
    protected final String indent13 
    = lineSeparator 
        + "            ";
    
    protected final String commaSpace34 = ", ";
    protected final String fontArgumentBreak1 
    = ","
    + lineSeparator 
        + "            _";
    
    protected final String fontAndItems1 
    = "_Font, "
    + lineSeparator 
        + "            new String[]{";
    
    protected final String itemsEnd1 = "}, ";
    protected final String commaSpace35 = ", ";
    
    protected final String indent14 
    = lineSeparator 
        + "    ";
    
    protected final String assignNew2 = " = new ";
    protected final String openParenBreak2 
    = "("
    + lineSeparator 
        + "\t\t    ";
    
    protected final String thisArgument2 = ".this, ";
    protected final String commaSpace36 = ", ";
    protected final String commaSpace37 = ", ";
    protected final String commaSpaceBreak3 
    = ", "
    + lineSeparator 
        + "\t\t\t";
    
    protected final String commaSpace38 = ", ";
    protected final String comma5 = ",";
    protected final String indent15 
    = lineSeparator 
        + "            ";
    
    protected final String commaSpace39 = ", ";
    protected final String fontArgumentBreak2 
    = ","
    + lineSeparator 
        + "            _";
    
    protected final String fontAndItems2 
    = "_Font, "
    + lineSeparator 
        + "            new String[]{";
    
    protected final String itemsEnd2 = "}, ";
    
    protected final String indent16 
    = lineSeparator 
        + "    ";
    
    protected final String assignNew3 = " = new ";
    protected final String openParenBreak3 
    = "("
    + lineSeparator 
        + "\t\t    ";
    
    protected final String thisArgument3 = ".this, ";
    protected final String commaSpace40 = ", ";
    protected final String commaSpace41 = ", ";
    protected final String commaSpaceBreak4 
    = ", "
    + lineSeparator 
        + "\t\t\t";
    
    protected final String commaSpace42 = ", ";
    protected final String comma6 = ",";
    protected final String indent17 
    = lineSeparator 
        + "            ";
    
    protected final String commaSpace43 = ", ";
    protected final String fontArgumentBreak3 
    = ","
    + lineSeparator 
        + "            _";
    
    /**
     * Example row: tableRowStart1 + "a" + quoteSeparator1 + "b" + tableRowEnd1 gives { "a", "b" },
     * on its own line. The trailing comma is legal, and tableEnd1 closes the outer array.
     */
    protected final String fontAndQuote1 = "_Font, \"";
    protected final String quoteCommaSpace1 = "\", ";
    protected final String tableStart1 = ", new String[][] {";
    protected final String tableRowStart1 
    = lineSeparator 
        + "      { \"";
    
    protected final String quoteSeparator1 = "\", \"";
    protected final String tableRowEnd1 = "\" },";
    protected final String tableEnd1 
    = lineSeparator 
        + "    }";
    
    protected final String indent18 
    = lineSeparator 
        + "    ";
    
    protected final String assignNew4 = " = new ";
    protected final String openParenBreak4 
    = "("
    + lineSeparator 
        + "\t\t    ";
    
    protected final String thisArgument4 = ".this, ";
    protected final String comma7 = ",";
    protected final String commaSpace44 = ", ";
    protected final String commaSpaceBreak5 
    = ", "
    + lineSeparator 
        + "\t\t\t";
    
    protected final String commaSpace45 = ", ";
    protected final String comma8 = ",";
    protected final String indent19 
    = lineSeparator 
        + "            ";
    
    protected final String commaSpace46 = ", ";
    protected final String indent20 
    = lineSeparator 
        + "            ";
    
    protected final String commaSpace47 = ", ";
    /**
     * Unlike minimumCall1, this has no leading comma. The separators come from commaSpace47 before
     * it and commaSpace48 after it.
     */
    protected final String minimumCall2 = "getShapeControlMinimum( ";
    protected final String closeParen3 = " )";
    protected final String defaultMinimum1 = "0";
    protected final String commaSpace48 = ", ";
    protected final String maximumCall2 = "getShapeControlMaximum( ";
    protected final String closeParen4 = " )";
    protected final String defaultMaximum1 = "0";
    protected final String commaSpace49 = ", ";
    
    protected final String indent21 
    = lineSeparator 
        + "    ";
    
    protected final String assignNew5 = " = new ";
    protected final String openParenBreak5 
    = "("
    + lineSeparator 
        + "\t\t    ";
    
    protected final String thisArgument5 = ".this, ";
    protected final String comma9 = ",";
    protected final String commaSpace50 = ", ";
    protected final String commaSpaceBreak6 
    = ", "
    + lineSeparator 
        + "\t\t\t";
    
    protected final String commaSpace51 = ", ";
    protected final String comma10 = ",";
    protected final String indent22 
    = lineSeparator 
        + "            ";
    
    protected final String commaSpace52 = ", ";
    protected final String indent23 
    = lineSeparator 
        + "            ";
    
    /**
     * Appends a literal range, giving ", 0, 100" in the argument list.
     */
    protected final String defaultRange1 = ", 0, 100";
    
    /**
     * The number emitted between this and itemsListEnd becomes the ArrayList initial capacity. It
     * only presizes the list, but a negative value makes the generated code throw
     * IllegalArgumentException when it runs.
     */
    protected final String itemsListStart 
    = lineSeparator 
        + "    List<DataItem> _items = new ArrayList<DataItem>( ";
    
    protected final String itemsListEnd = " );";
    
    /**
     * Emits an anonymous DataItem whose update() sets its value from a generated method. With name
     * "a" and no arguments, itemAddStart + "a" + dataItemSuffix + valueCall + itemAddEnd gives
     * "setValue( _a_DataItemValue() );". itemAddEnd closes both calls, the method and the
     * anonymous class, so these pieces must be emitted as a set or the braces and parentheses will
     * not balance.
     */
    protected final String itemAddStart 
    = lineSeparator 
        + "    _items.add( new DataItem() {"
        + lineSeparator 
        + "      @Override"
        + lineSeparator 
        + "      public void update() {"
        + lineSeparator 
        + "        setValue( _";
    
    protected final String dataItemSuffix = "_DataItem";
    protected final String valueCall = "Value(";
    
    protected final String itemAddEnd 
    = ") );"
    + lineSeparator 
        + "      }"
        + lineSeparator 
        + "    });";
    
    protected final String titlesListStart 
    = lineSeparator 
        + "    List<String> _titles = new ArrayList<String>( ";
    
    protected final String titlesListEnd = " );";
    
    /**
     * The title lands inside a string literal closed by titleAddEnd, so it must already be escaped
     * as Java string content.
     */
    protected final String titleAddStart 
    = lineSeparator 
        + "    _titles.add( \"";
    
    protected final String titleAddEnd = "\" );";
    
    protected final String colorsListStart 
    = lineSeparator 
        + "    List<Color> _colors = new ArrayList<Color>( ";
    
    protected final String colorsListEnd = " );";
}
