/*
 * Holds integer constants only, with no methods, no mutable state and no call order to respect.
 * The first two blocks are literal values named by a letter, a case and an optional digit suffix.
 * The last block copies named view ids from the generated R.id class under the same names. Read in
 * one fixed interleaved order of columns, the literal values rise strictly with no repeats. A new
 * literal can therefore be checked against its neighbours for collisions.
 */
package app.ids;

/**
 * Declared final, so no subclass can add to or hide these constants. Every member is a static
 * field, so callers reach the values through the class name and never need an instance.
 */
public final class ResourceIds {

    // Uppercase letters
    public static final int resIdA = 2131427531;
    /**
     * Within one letter the values rise with the suffix: resIdA is 2131427531, resIdA0 2131427658,
     * resIdA1 2131427754, resIdA2 2131427932, resIdA3 2131428051 and resIdA4 2131428250. Each
     * suffix column also rises from A to Z. The un-suffixed column runs from resIdA (2131427531)
     * to resIdZ (2131427580).
     */
    public static final int resIdA0 = 2131427658;
    /**
     * Each uppercase suffix column sits directly between two lowercase columns. resIdZLower0 is
     * 2131427657, one below resIdA0 at 2131427658. resIdZ0 is 2131427695, one below resIdALower1
     * at 2131427696. A changed value that left this band would break the ordering and could
     * collide with a lowercase constant.
     */
    public static final int resIdA1 = 2131427754;
    public static final int resIdA2 = 2131427932;
    public static final int resIdA3 = 2131428051;
    public static final int resIdA4 = 2131428250;
    /**
     * Neighbouring letters can be exactly one apart: resIdA is 2131427531 and resIdB is
     * 2131427532. No other constant here can take a value between them without a repeat.
     */
    public static final int resIdB = 2131427532;
    public static final int resIdB0 = 2131427662;
    public static final int resIdB1 = 2131427755;
    public static final int resIdB2 = 2131427933;
    public static final int resIdB3 = 2131428056;
    public static final int resIdB4 = 2131428252;
    public static final int resIdC = 2131427533;
    public static final int resIdC0 = 2131427663;
    public static final int resIdC1 = 2131427759;
    public static final int resIdC2 = 2131427938;
    public static final int resIdC3 = 2131428057;
    public static final int resIdC4 = 2131428253;
    public static final int resIdD = 2131427534;
    public static final int resIdD0 = 2131427664;
    public static final int resIdD1 = 2131427760;
    public static final int resIdD2 = 2131427939;
    public static final int resIdD3 = 2131428059;
    public static final int resIdD4 = 2131428254;
    public static final int resIdE = 2131427535;
    public static final int resIdE0 = 2131427668;
    public static final int resIdE1 = 2131427761;
    public static final int resIdE2 = 2131427945;
    public static final int resIdE3 = 2131428060;
    public static final int resIdE4 = 2131428255;
    public static final int resIdF = 2131427536;
    public static final int resIdF0 = 2131427669;
    public static final int resIdF1 = 2131427762;
    public static final int resIdF2 = 2131427946;
    public static final int resIdF3 = 2131428061;
    public static final int resIdF4 = 2131428258;
    public static final int resIdG = 2131427537;
    public static final int resIdG0 = 2131427670;
    public static final int resIdG1 = 2131427763;
    public static final int resIdG2 = 2131427947;
    public static final int resIdG3 = 2131428062;
    public static final int resIdG4 = 2131428260;
    public static final int resIdH = 2131427538;
    public static final int resIdH0 = 2131427671;
    public static final int resIdH1 = 2131427772;
    public static final int resIdH2 = 2131427950;
    public static final int resIdH3 = 2131428065;
    public static final int resIdH4 = 2131428261;
    public static final int resIdI = 2131427539;
    public static final int resIdI0 = 2131427672;
    public static final int resIdI1 = 2131427773;
    public static final int resIdI2 = 2131427951;
    public static final int resIdI3 = 2131428066;
    public static final int resIdI4 = 2131428262;
    /**
     * The values skip numbers. resIdI is 2131427539 and resIdJ is 2131427541, and no constant in
     * this class holds 2131427540. A gap like this is the only room for a new value that keeps the
     * column ordered without reusing a number.
     */
    public static final int resIdJ = 2131427541;
    public static final int resIdJ0 = 2131427673;
    public static final int resIdJ1 = 2131427783;
    public static final int resIdJ2 = 2131427958;
    public static final int resIdJ3 = 2131428067;
    public static final int resIdJ4 = 2131428263;
    public static final int resIdK = 2131427545;
    public static final int resIdK0 = 2131427679;
    public static final int resIdK1 = 2131427805;
    public static final int resIdK2 = 2131427963;
    public static final int resIdK3 = 2131428069;
    public static final int resIdK4 = 2131428264;
    public static final int resIdL = 2131427546;
    public static final int resIdL0 = 2131427680;
    public static final int resIdL1 = 2131427806;
    public static final int resIdL2 = 2131427964;
    public static final int resIdL3 = 2131428071;
    public static final int resIdL4 = 2131428279;
    public static final int resIdM = 2131427550;
    public static final int resIdM0 = 2131427682;
    public static final int resIdM1 = 2131427807;
    public static final int resIdM2 = 2131427965;
    public static final int resIdM3 = 2131428079;
    public static final int resIdM4 = 2131428280;
    public static final int resIdN = 2131427551;
    public static final int resIdN0 = 2131427683;
    public static final int resIdN1 = 2131427808;
    public static final int resIdN2 = 2131427966;
    public static final int resIdN3 = 2131428082;
    public static final int resIdN4 = 2131428281;
    /**
     * resIdO (2131427564) follows resIdN (2131427551) with 2131427552 through 2131427563 unused by
     * any field here. The rise within a column is uneven, so a value cannot be worked out from its
     * letter's position.
     */
    public static final int resIdO = 2131427564;
    public static final int resIdO0 = 2131427684;
    public static final int resIdO1 = 2131427809;
    public static final int resIdO2 = 2131427967;
    public static final int resIdO3 = 2131428084;
    public static final int resIdO4 = 2131428286;
    public static final int resIdP = 2131427565;
    public static final int resIdP0 = 2131427685;
    public static final int resIdP1 = 2131427810;
    public static final int resIdP2 = 2131427968;
    public static final int resIdP3 = 2131428086;
    public static final int resIdP4 = 2131428292;
    public static final int resIdQ = 2131427566;
    public static final int resIdQ0 = 2131427686;
    public static final int resIdQ1 = 2131427812;
    public static final int resIdQ2 = 2131427979;
    public static final int resIdQ3 = 2131428087;
    public static final int resIdQ4 = 2131428294;
    public static final int resIdR = 2131427569;
    public static final int resIdR0 = 2131427687;
    public static final int resIdR1 = 2131427813;
    public static final int resIdR2 = 2131427980;
    public static final int resIdR3 = 2131428088;
    public static final int resIdR4 = 2131428296;
    public static final int resIdS = 2131427570;
    public static final int resIdS0 = 2131427688;
    public static final int resIdS1 = 2131427814;
    public static final int resIdS2 = 2131427981;
    public static final int resIdS3 = 2131428089;
    public static final int resIdS4 = 2131428297;
    public static final int resIdT = 2131427571;
    public static final int resIdT0 = 2131427689;
    public static final int resIdT1 = 2131427815;
    public static final int resIdT2 = 2131427983;
    public static final int resIdT3 = 2131428090;
    public static final int resIdT4 = 2131428298;
    public static final int resIdU = 2131427573;
    public static final int resIdU0 = 2131427690;
    public static final int resIdU1 = 2131427816;
    public static final int resIdU2 = 2131427984;
    public static final int resIdU3 = 2131428097;
    public static final int resIdU4 = 2131428299;
    public static final int resIdV = 2131427574;
    public static final int resIdV0 = 2131427691;
    public static final int resIdV1 = 2131427817;
    public static final int resIdV2 = 2131427991;
    public static final int resIdV3 = 2131428104;
    public static final int resIdV4 = 2131428302;
    public static final int resIdW = 2131427575;
    public static final int resIdW0 = 2131427692;
    public static final int resIdW1 = 2131427819;
    public static final int resIdW2 = 2131427999;
    /**
     * The third uppercase column runs from 2131428051 (resIdA3) to 2131428120 (resIdZ3). It starts
     * one above resIdZLower3 at 2131428050 and ends one below resIdALower4 at 2131428122, less one
     * unused number at 2131428121.
     */
    public static final int resIdW3 = 2131428117;
    public static final int resIdW4 = 2131428313;
    public static final int resIdX = 2131427577;
    public static final int resIdX0 = 2131427693;
    public static final int resIdX1 = 2131427821;
    public static final int resIdX2 = 2131428002;
    public static final int resIdX3 = 2131428118;
    public static final int resIdX4 = 2131428314;
    public static final int resIdY = 2131427578;
    public static final int resIdY0 = 2131427694;
    public static final int resIdY1 = 2131427822;
    public static final int resIdY2 = 2131428004;
    public static final int resIdY3 = 2131428119;
    /**
     * resIdY4 (2131428341) and resIdZ4 (2131428342) are the two highest uppercase values. resIdZ4
     * sits one below resIdALower5 at 2131428343, so the top uppercase column ends right where the
     * lowercase suffix-5 column begins.
     */
    public static final int resIdY4 = 2131428341;
    public static final int resIdZ = 2131427580;
    public static final int resIdZ0 = 2131427695;
    public static final int resIdZ1 = 2131427823;
    public static final int resIdZ2 = 2131428005;
    public static final int resIdZ3 = 2131428120;
    /**
     * resIdZ4 closes the uppercase block. Every uppercase letter from A to Z has exactly the same
     * six fields: no suffix, then 0 through 4.
     */
    public static final int resIdZ4 = 2131428342;


    // Lowercase letters
    public static final int resIdALower = 2131427437;
    /**
     * The un-suffixed lowercase column starts at resIdALower, 2131427437, the smallest literal in
     * the class. It ends at resIdZLower, 2131427530, one below resIdA. The whole lowercase base
     * column therefore comes before the uppercase base column.
     */
    public static final int resIdALower0 = 2131427581;
    public static final int resIdALower1 = 2131427696;
    public static final int resIdALower2 = 2131427824;
    public static final int resIdALower3 = 2131428006;
    public static final int resIdALower4 = 2131428122;
    /**
     * Only the lowercase letters A through E carry a suffix 5. resIdALower5 is 2131428343 and
     * resIdELower5 is 2131428351, the largest literal here. Code that loops over suffixes for
     * every letter cannot assume a 5 exists past E.
     */
    public static final int resIdALower5 = 2131428343;
    public static final int resIdBLower = 2131427439;
    public static final int resIdBLower0 = 2131427594;
    public static final int resIdBLower1 = 2131427712;
    public static final int resIdBLower2 = 2131427834;
    public static final int resIdBLower3 = 2131428007;
    public static final int resIdBLower4 = 2131428123;
    public static final int resIdBLower5 = 2131428344;
    public static final int resIdCLower = 2131427440;
    public static final int resIdCLower0 = 2131427598;
    public static final int resIdCLower1 = 2131427714;
    public static final int resIdCLower2 = 2131427835;
    public static final int resIdCLower3 = 2131428008;
    public static final int resIdCLower4 = 2131428124;
    public static final int resIdCLower5 = 2131428345;
    public static final int resIdDLower = 2131427441;
    public static final int resIdDLower0 = 2131427599;
    public static final int resIdDLower1 = 2131427715;
    public static final int resIdDLower2 = 2131427836;
    public static final int resIdDLower3 = 2131428009;
    public static final int resIdDLower4 = 2131428125;
    public static final int resIdDLower5 = 2131428347;
    public static final int resIdELower = 2131427442;
    public static final int resIdELower0 = 2131427600;
    public static final int resIdELower1 = 2131427716;
    public static final int resIdELower2 = 2131427838;
    public static final int resIdELower3 = 2131428010;
    public static final int resIdELower4 = 2131428126;
    public static final int resIdELower5 = 2131428351;
    /**
     * resIdFLower is the first lowercase letter with no suffix-5 field; its group stops at
     * resIdFLower4 (2131428127). From here to Z each lowercase group has five fields, against six
     * for A through E.
     */
    public static final int resIdFLower = 2131427458;
    public static final int resIdFLower0 = 2131427601;
    public static final int resIdFLower1 = 2131427717;
    public static final int resIdFLower2 = 2131427839;
    public static final int resIdFLower3 = 2131428011;
    public static final int resIdFLower4 = 2131428127;
    /**
     * The lowercase base column jumps from resIdFLower at 2131427458 to resIdGLower at 2131427472.
     * Of the numbers between them, none is held by another constant in the class.
     */
    public static final int resIdGLower = 2131427472;
    public static final int resIdGLower0 = 2131427602;
    public static final int resIdGLower1 = 2131427723;
    public static final int resIdGLower2 = 2131427840;
    public static final int resIdGLower3 = 2131428012;
    public static final int resIdGLower4 = 2131428128;
    public static final int resIdHLower = 2131427474;
    public static final int resIdHLower0 = 2131427618;
    public static final int resIdHLower1 = 2131427727;
    public static final int resIdHLower2 = 2131427841;
    public static final int resIdHLower3 = 2131428013;
    public static final int resIdHLower4 = 2131428131;
    public static final int resIdILower = 2131427485;
    public static final int resIdILower0 = 2131427622;
    public static final int resIdILower1 = 2131427728;
    public static final int resIdILower2 = 2131427842;
    public static final int resIdILower3 = 2131428019;
    public static final int resIdILower4 = 2131428135;
    public static final int resIdJLower = 2131427486;
    public static final int resIdJLower0 = 2131427623;
    public static final int resIdJLower1 = 2131427732;
    public static final int resIdJLower2 = 2131427843;
    public static final int resIdJLower3 = 2131428022;
    public static final int resIdJLower4 = 2131428136;
    public static final int resIdKLower = 2131427490;
    public static final int resIdKLower0 = 2131427624;
    public static final int resIdKLower1 = 2131427733;
    public static final int resIdKLower2 = 2131427844;
    public static final int resIdKLower3 = 2131428025;
    public static final int resIdKLower4 = 2131428137;
    public static final int resIdLLower = 2131427493;
    public static final int resIdLLower0 = 2131427625;
    public static final int resIdLLower1 = 2131427734;
    public static final int resIdLLower2 = 2131427846;
    public static final int resIdLLower3 = 2131428027;
    public static final int resIdLLower4 = 2131428141;
    public static final int resIdMLower = 2131427494;
    public static final int resIdMLower0 = 2131427627;
    public static final int resIdMLower1 = 2131427735;
    public static final int resIdMLower2 = 2131427851;
    public static final int resIdMLower3 = 2131428028;
    public static final int resIdMLower4 = 2131428147;
    public static final int resIdNLower = 2131427497;
    public static final int resIdNLower0 = 2131427628;
    public static final int resIdNLower1 = 2131427736;
    public static final int resIdNLower2 = 2131427856;
    public static final int resIdNLower3 = 2131428029;
    public static final int resIdNLower4 = 2131428156;
    public static final int resIdOLower = 2131427498;
    public static final int resIdOLower0 = 2131427629;
    public static final int resIdOLower1 = 2131427737;
    public static final int resIdOLower2 = 2131427861;
    public static final int resIdOLower3 = 2131428031;
    public static final int resIdOLower4 = 2131428157;
    public static final int resIdPLower = 2131427501;
    public static final int resIdPLower0 = 2131427630;
    public static final int resIdPLower1 = 2131427738;
    public static final int resIdPLower2 = 2131427862;
    public static final int resIdPLower3 = 2131428032;
    public static final int resIdPLower4 = 2131428158;
    public static final int resIdQLower = 2131427505;
    public static final int resIdQLower0 = 2131427632;
    public static final int resIdQLower1 = 2131427742;
    public static final int resIdQLower2 = 2131427863;
    public static final int resIdQLower3 = 2131428033;
    public static final int resIdQLower4 = 2131428188;
    public static final int resIdRLower = 2131427506;
    public static final int resIdRLower0 = 2131427642;
    public static final int resIdRLower1 = 2131427744;
    public static final int resIdRLower2 = 2131427878;
    public static final int resIdRLower3 = 2131428034;
    public static final int resIdRLower4 = 2131428197;
    public static final int resIdSLower = 2131427508;
    public static final int resIdSLower0 = 2131427643;
    public static final int resIdSLower1 = 2131427745;
    /**
     * In the third lowercase column resIdSLower2 is 2131427915, up 37 from resIdRLower2 at
     * 2131427878. The column still ends at resIdZLower2 (2131427929), below resIdA2 at 2131427932.
     */
    public static final int resIdSLower2 = 2131427915;
    public static final int resIdSLower3 = 2131428036;
    public static final int resIdSLower4 = 2131428202;
    public static final int resIdTLower = 2131427509;
    public static final int resIdTLower0 = 2131427645;
    public static final int resIdTLower1 = 2131427746;
    public static final int resIdTLower2 = 2131427917;
    public static final int resIdTLower3 = 2131428037;
    public static final int resIdTLower4 = 2131428203;
    public static final int resIdULower = 2131427517;
    public static final int resIdULower0 = 2131427646;
    public static final int resIdULower1 = 2131427747;
    public static final int resIdULower2 = 2131427920;
    public static final int resIdULower3 = 2131428038;
    public static final int resIdULower4 = 2131428205;
    public static final int resIdVLower = 2131427526;
    public static final int resIdVLower0 = 2131427647;
    public static final int resIdVLower1 = 2131427748;
    public static final int resIdVLower2 = 2131427922;
    public static final int resIdVLower3 = 2131428039;
    public static final int resIdVLower4 = 2131428208;
    public static final int resIdWLower = 2131427527;
    public static final int resIdWLower0 = 2131427648;
    public static final int resIdWLower1 = 2131427749;
    public static final int resIdWLower2 = 2131427925;
    public static final int resIdWLower3 = 2131428041;
    public static final int resIdWLower4 = 2131428224;
    public static final int resIdXLower = 2131427528;
    public static final int resIdXLower0 = 2131427649;
    public static final int resIdXLower1 = 2131427750;
    public static final int resIdXLower2 = 2131427927;
    public static final int resIdXLower3 = 2131428043;
    public static final int resIdXLower4 = 2131428227;
    public static final int resIdYLower = 2131427529;
    public static final int resIdYLower0 = 2131427656;
    public static final int resIdYLower1 = 2131427751;
    public static final int resIdYLower2 = 2131427928;
    public static final int resIdYLower3 = 2131428046;
    public static final int resIdYLower4 = 2131428246;
    public static final int resIdZLower = 2131427530;
    public static final int resIdZLower0 = 2131427657;
    public static final int resIdZLower1 = 2131427752;
    public static final int resIdZLower2 = 2131427929;
    public static final int resIdZLower3 = 2131428050;
    /**
     * resIdZLower4 (2131428248) is the last lowercase field of suffix 4. It is two below resIdA4
     * at 2131428250, and 2131428249 is held by no constant here.
     */
    public static final int resIdZLower4 = 2131428248;

    // Named view ids read by the screens, joined to the ids aapt makes from the resources.
    public static final int addClubButton = com.welratix.golf.R.id.addClubButton;
    /**
     * Each value here is the R.id field of the same name, read when this class is compiled, so the
     * two give the same id for a view lookup. Renaming or removing that id in the resources makes
     * this line fail to compile instead of leaving a stale number.
     */
    public static final int block_content = com.welratix.golf.R.id.block_content;
    public static final int block_title = com.welratix.golf.R.id.block_title;
    public static final int club = com.welratix.golf.R.id.club;
    public static final int club_label = com.welratix.golf.R.id.club_label;
    public static final int club_row = com.welratix.golf.R.id.club_row;
    public static final int date_label = com.welratix.golf.R.id.date_label;
    public static final int delete_shot_button = com.welratix.golf.R.id.delete_shot_button;
    public static final int distance_label = com.welratix.golf.R.id.distance_label;
    /**
     * The block is sorted alphabetically by field name, capitals and underscores included. So
     * holeTitle comes after distance_label, and itemImage comes before itemTitle.
     */
    public static final int holeTitle = com.welratix.golf.R.id.holeTitle;
    public static final int itemImage = com.welratix.golf.R.id.itemImage;
    public static final int itemTitle = com.welratix.golf.R.id.itemTitle;
    /**
     * The five legals_ fields are grouped by prefix only through this sorting. Each one still maps
     * to its own R.id entry, and nothing here ties them together.
     */
    public static final int legals_accept_layout = com.welratix.golf.R.id.legals_accept_layout;
    public static final int legals_accept_text = com.welratix.golf.R.id.legals_accept_text;
    public static final int legals_list = com.welratix.golf.R.id.legals_list;
    public static final int legals_progress_bar = com.welratix.golf.R.id.legals_progress_bar;
    public static final int legals_title = com.welratix.golf.R.id.legals_title;
    /**
     * lie, lie_label and lie_row are three separate ids with the same stem, like club, club_label
     * and club_row above. A lookup with one of them never returns the view of another.
     */
    public static final int lie = com.welratix.golf.R.id.lie;
    public static final int lie_label = com.welratix.golf.R.id.lie_label;
    public static final int lie_row = com.welratix.golf.R.id.lie_row;
    public static final int mapBottomOverlay = com.welratix.golf.R.id.mapBottomOverlay;
    /**
     * noSavedRoundsLabel sorts before notesInput because 'S' is compared with 't'. That holds
     * whether or not case is ignored, so either sorting rule gives this order.
     */
    public static final int noSavedRoundsLabel = com.welratix.golf.R.id.noSavedRoundsLabel;
    public static final int notesInput = com.welratix.golf.R.id.notesInput;
    /**
     * Alphabetical order puts privacyOptionFour first, then One, Three and Two. The declaration
     * order does not follow the number in the name.
     */
    public static final int privacyOptionFour = com.welratix.golf.R.id.privacyOptionFour;
    public static final int privacyOptionOne = com.welratix.golf.R.id.privacyOptionOne;
    public static final int privacyOptionThree = com.welratix.golf.R.id.privacyOptionThree;
    public static final int privacyOptionTwo = com.welratix.golf.R.id.privacyOptionTwo;
    /**
     * The four rating_ fields each copy their own R.id value. The left and right button ids are
     * distinct constants, even though they sit next to each other and differ only in one word.
     */
    public static final int rating_image = com.welratix.golf.R.id.rating_image;
    public static final int rating_left_button = com.welratix.golf.R.id.rating_left_button;
    public static final int rating_right_button = com.welratix.golf.R.id.rating_right_button;
    public static final int rating_title = com.welratix.golf.R.id.rating_title;
    /**
     * recyclerView is a generic name, separate from round_import_recycler_view and
     * savedRoundsRecyclerView below. Each of the three copies a different R.id field, so choosing
     * the wrong one finds a different view or none.
     */
    public static final int recyclerView = com.welratix.golf.R.id.recyclerView;
    /**
     * The four round_import_ fields cover a cancel button, an import button, a progress bar and a
     * recycler view. All four copy R.id entries that share that prefix.
     */
    public static final int round_import_cancel_button = com.welratix.golf.R.id.round_import_cancel_button;
    public static final int round_import_import_button = com.welratix.golf.R.id.round_import_import_button;
    public static final int round_import_progress_bar = com.welratix.golf.R.id.round_import_progress_bar;
    public static final int round_import_recycler_view = com.welratix.golf.R.id.round_import_recycler_view;
    public static final int savedRoundsRecyclerView = com.welratix.golf.R.id.savedRoundsRecyclerView;
    /**
     * savedRoundsRefreshLayout and swipeRefreshView further down are separate R.id fields. Code
     * that looks up one of them does not reach the view of the other.
     */
    public static final int savedRoundsRefreshLayout = com.welratix.golf.R.id.savedRoundsRefreshLayout;
    /**
     * score_icon and score_label sort before searchButton because 'c' comes before 'e' at the
     * second letter. This keeps the block's alphabetical rule.
     */
    public static final int score_icon = com.welratix.golf.R.id.score_icon;
    public static final int score_label = com.welratix.golf.R.id.score_label;
    public static final int searchButton = com.welratix.golf.R.id.searchButton;
    /**
     * The four setting fields are ordered Description, Text, Title, Toggle. Text comes before
     * Title because 'e' sorts before 'i'.
     */
    public static final int settingDescription = com.welratix.golf.R.id.settingDescription;
    public static final int settingText = com.welratix.golf.R.id.settingText;
    public static final int settingTitle = com.welratix.golf.R.id.settingTitle;
    public static final int settingToggle = com.welratix.golf.R.id.settingToggle;
    public static final int submit_button = com.welratix.golf.R.id.submit_button;
    public static final int swipeRefreshView = com.welratix.golf.R.id.swipeRefreshView;
    /**
     * toolbar is a single shared name. Every lookup through this constant gets the one id R.id
     * assigns to toolbar.
     */
    public static final int toolbar = com.welratix.golf.R.id.toolbar;
    /**
     * The three update_ fields end the block. update_close and update_description sort after
     * update_button because 'c' and 'd' follow 'b'.
     */
    public static final int update_button = com.welratix.golf.R.id.update_button;
    public static final int update_close = com.welratix.golf.R.id.update_close;
    public static final int update_description = com.welratix.golf.R.id.update_description;
}
