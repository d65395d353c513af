/*
 * Maps category names and positions to string resources, picks horoscope-style title and content
 * text by index, and builds random capitalised words. The nine Classify constants, in declaration
 * order, line up with the indexes 0 to 8 taken by getClassifyCn, so both methods resolve to the
 * same resource for a given category. Both getRandomContent overloads use get_Data_Title and
 * get_Data_Content, which index parallel 37-entry arrays, so one id yields a matching title and
 * body. The no-argument form takes that id from the value stored under "randomNum" in
 * PreferencesMgr.
 */
package net.lorvilio.olivedream.mgr;

import android.content.Context;

import net.lorvilio.olivedream.R;

public class AstroDataMgr {
	
	/**
	 * Created eagerly when the class loads, so getInstance needs no locking and returns the same
	 * object on every call.
	 */
	private static AstroDataMgr instance = new AstroDataMgr();
	public static AstroDataMgr getInstance() {
		return instance;
	}
	
	/**
	 * Constant names must match the strings passed to getClassifyTitle exactly, case included,
	 * because valueOf does the lookup; declaration order also fixes the index each category has in
	 * getClassifyCn.
	 */
	private static enum Classify {
		nature,
		love,
		goods,
		spirits,
		build,
		live,
		biont,
		body,
		figure
	}
	
	public int getClassifyTitle(String name){
		int result = 0;
		
		// valueOf throws IllegalArgumentException for a name outside the nine constants and
		// NullPointerException for null, so every name that gets past here hits a case below and
		// the initial 0 is never returned.
		Classify classify = Classify.valueOf(name);
		
		switch(classify){
		case nature:
			result = R.string.title_classify_nature;
			break;
		case love:
			result = R.string.title_classify_love;
			break;
		case goods:
			result = R.string.title_classify_goods;
			break;
		case spirits:
			result = R.string.title_classify_spirits;
			break;
		case build:
			result = R.string.title_classify_build;
			break;
		case live:
			result = R.string.title_classify_live;
			break;
		case biont:
			result = R.string.title_classify_biont;
			break;
		case body:
			result = R.string.title_classify_body;
			break;
		case figure:
			result = R.string.title_classify_figure;
			break;
		}
		
		return result;
	}
	
	/**
	 * Unlike getClassifyTitle, this resolves the text through the context rather than returning
	 * the resource id.
	 */
	public String getClassifyCn(Context context, int index){
		String result = "";
		
		// The index follows Classify declaration order: 0 gives the nature title and 8 the figure
		// title; any other index, negative or above 8, matches no case and returns the empty
		// string.
		switch(index){
		case 0:
			result = context.getString(R.string.title_classify_nature);
			break;
		case 1:
			result = context.getString(R.string.title_classify_love);
			break;
		case 2:
			result = context.getString(R.string.title_classify_goods);
			break;
		case 3:
			result = context.getString(R.string.title_classify_spirits);
			break;
		case 4:
			result = context.getString(R.string.title_classify_build);
			break;
		case 5:
			result = context.getString(R.string.title_classify_live);
			break;
		case 6:
			result = context.getString(R.string.title_classify_biont);
			break;
		case 7:
			result = context.getString(R.string.title_classify_body);
			break;
		case 8:
			result = context.getString(R.string.title_classify_figure);
			break;
		}
		
		return result;
	}
	
	/**
	 * 生成随机单词的方法：首字母为随机大写字母，其余为随机小写字母.
	 * 
	 * @param wordMinLen 生成的字符串的最小长度
	 * @param wordMaxLen 生成的字符串的最大长度
	 * @return String 返回生成的随机字符串
	 */
	public String getRandomWord(int wordMinLen, int wordMaxLen) {
		String resultStr = "";
		
		// Math.random() lies in [0,1), so the product truncates to 0..25 and adding 65 gives 'A'
		// through 'Z'; the loops below add 97 instead for 'a' through 'z'.
		resultStr += (char) ((int) (Math.random() * 26) + 65);
		// Together with the capital letter, this loop produces wordMinLen characters when
		// wordMinLen is at least 1; for 0 or less it adds nothing.
		for (int i = wordMinLen-1; i > 0; i--) {
			resultStr += (char) ((int) (Math.random() * 26) + 97);
		}
		// Adds wordMaxLen minus wordMinLen more letters, none if max is not above min. For
		// example, min 3 and max 6 give 1 + 2 + 3 = 6 characters, so with 1 <= min <= max the
		// length always equals wordMaxLen.
		for (int i = wordMinLen; i < wordMaxLen; i++) {
			resultStr += (char) ((int) (Math.random() * 26) + 97);
		}
		return resultStr;
	}
	
	/**
	 * 得到随机的数据，title和content
	 */
	public String[] getRandomContent(){
		String[] mData = new String[2];
		
		// The stored value is used directly as an array index, so it must lie in 0..36 or the
		// lookups below throw ArrayIndexOutOfBoundsException.
		int randomNum = PreferencesMgr.getInstance().getInt("randomNum");
		mData[0] = get_Data_Title(randomNum);
		mData[1] = get_Data_Content(randomNum);
		
		return mData;
	}
	
	/**
	 * 得到随机的数据，title和content
	 * @param randomNum 随机编码
	 */
	public String[] getRandomContent(int randomNum){
		// Slot 0 holds the title and slot 1 the content for the same id; here the caller supplies
		// the id instead of it being read from preferences.
		String[] mData = new String[2];
		
		mData[0] = get_Data_Title(randomNum);
		mData[1] = get_Data_Content(randomNum);
		
		return mData;
	}
	
	private String get_Data_Title(int id){
		// The array is rebuilt on every call. Its 37 entries are parallel to mContent, so entry i
		// here titles entry i there, and adding or removing a title needs the same change in
		// get_Data_Content.
		String[] mTitle = new String[] {
				"【2012年事业旺财运旺的星座】",
				"【2012新年12星座女生开运新发型】",
				"【2012年星座容易失恋排行榜】",
				"【2012年职场上最孤傲的强人星座】",
				"【写给2012年的12星座的5句话】",
				"【12星座新年许愿特点】",
				"【12星座，2012节日里适合收到什么样的礼物？】",
				"【12星座2012年桃花在哪？】",
				"【2012年减肥最没毅力排名】",
				"【2011年新年期末考各星座命运】",
				"【2012年傻人有傻福星座：第一名双鱼座】",
				"【给2012年12星座女孩的话】",
				"【2012末日仍然最不懂谈恋爱的星座】",
				"【2012末日仍择偶最挑三拣四的星座】",
				"【2012有利于十二星座转运的城市】",
				"【2012年艳遇最多的星座】",
				"【2012年十二星座最红】",
				"【2012年前铁定结束单身的星座】",
				"【2012年易有好运的星座】",
				"【2012前12星座真爱何时来，一定要把握好哦，亲 】",
				"【2012年事业旺，财运旺旺的12星座排名】",
				"【2012年追求者的最多的星座】",
				"【2012年最缺爱的星座】",
				"【2012容易被感情伤害的星座】",
				"【最契合十二星座气质的贺岁大片】",
				"【12星座2012求点啥】",
				"【12星座冬季转运方法】",
				"【十二星座的幸福在哪里？】",
				"【12星座的2012年一句话总结】",
				"【星座奇谈】",
				"【2012最不想上班的星座】",
				"【十二星座2012中的表现】",
				"【2012年不劳而获的星座】",
				"【要逼才结婚的星座女】",
				"【十二星座最关心最体贴会照顾人】",
				"【2012年有本事混成有钱人的星座】",
				"【2012年寒假前考试各星座命运】"
		};
		
		// Valid ids are 0 to 36; anything else throws ArrayIndexOutOfBoundsException.
		return mTitle[id];
	}
	private String get_Data_Content(int id){
		String[] mContent = new String[] {
				"射手座（第一名）；双子座（第二名）；天蝎座（第三名）；狮子座（第四名）；水瓶座（第五名）；双鱼座（第六名）；射手太给力了，这是要翻身了吗？巴结巴结身边的射手朋友吧~2012是真的吗？ ",
				"白羊座:随意散发；金牛座:复古的弧形斜刘海；魔羯座:深沉稳重齐肩发；双子座:不对称或是打高层；巨蟹座:自然垂肩；狮子座:自信的前卫发型；处女座:离子烫长发；天秤座:微卷优雅发型；天蝎座:不对称刘海；射手座:利落马尾辫；水瓶座:荷包盘发；双鱼座:道姑盘发。 ",
				"第一名：水瓶座。第二名：狮子座。第三名：双子座。第四名：金牛座。第五名：天秤座。",
				"第一名：处女座。第二名：天蝎座。第三名：狮子座。第四名：白羊座。第五名：射手座。 ",
				"1、再难也要坚持。2、再好也要淡泊。3、再差也要自信。4、再多也要节省。5、再冷也要热情。 ",
				"★白羊-贪心的小话唠 ★金牛-小小战斗力 ★双子-爆笑诙谐加无厘头 ★巨蟹-问世间情为何物 ★狮子-狮子大开口 ★处女-字字珠玑 ★天秤-外貌协会 ★天蝎-极端主义分子 ★射手-乐观积极的人文情怀 ★魔羯-事业至上 ★水瓶-天马行空的奇思妙想 ★双鱼-恋爱大过天。 ",
				"双子座：袜子 天秤座：卫生巾 金牛座：内裤 天蝎座：口罩 射手座：安全套 水瓶座：人民币1元 双鱼座：bra 白羊座：阿尔卑斯 摩羯座：矿泉水2瓶 巨蟹座：吻 处女座：拖鞋 狮子座：伟哥(天秤座最给力了) ",
				"白羊：广州，深圳。金牛：珠海，江门。双子：厦门，顺德。巨蟹：上海，河源。处女：福建，东莞。射手：湛江，肇庆。水瓶：上海，汕头。天蝎：佛山，茂名。狮子：韶关，南宁。双鱼：中山，温州。天平：惠州，杭州。摩羯：江门，潮州。 好羡慕天平，不出杭州就有艳遇~ ",
				"冠军（处女座）、亚军（狮子座）、季军（射手座）、第四名（水瓶座）、第五名（双鱼座）、第六名（天秤座）、第七名（摩羯座）、第八名（天蝎座）、第九名（双子座）、第十名（金牛座）、第十一名（白羊座）、第十二名（巨蟹座）。新年新气象，你认不认？",
				"1.处女座，天秤座，水瓶座〔必挂〕2.双子座，巨蟹座，金牛座〔很有可能挂〕3.摩羯座，双鱼座，射手座〔一定不挂〕4.白羊座，天蝎座，狮子座〔门门优秀〕 ",
				"2012年的双鱼座能够得到贵人的帮助，同时这逼人的贵人运还会把双鱼的衰运都赶走。双鱼自身的努力也使得衰运没有机会伤害到他们。越努力运势就越旺的双鱼，在2012年根本不可能遭遇到任何衰事。 ",
				"女孩子一定要经常旅行，不能做宅女。对于一个女孩子来说，见识最重要，你见的多了，自然就会视野宽广，心胸豁达，女性所特有的一些弱点便会淡化，优点便会突出了。",
				"1.魔羯:老人夕阳式恋情；2.射手:云霄飞车式恋爱；3.天蝎:贴身膏药永相随；4.双鱼:被带入天堂又被摔入地狱；5.狮子:夺命追魂CALL",
				"1.处女:高标准 严要求 再三考验；2.魔羯:交往一段时间后出奇冷静理智；3.天秤:选择结婚对象很重视安全感,很清楚自己要什么 ",
				"白羊座---青海；金牛座----香港；双子座----丽江；巨蟹座-----阳朔；狮子座-----黄山；处女座----武夷山；天秤座----三亚；天蝎座----厦门；射手座-----九寨沟；摩羯座-----哈尔滨；水瓶座-----敦煌；双鱼座-----张家界。 ",
				"冠军 (水瓶 30次) 、亚军 (双鱼 27次)、季军 (狮子 25次)、第4名 (巨蟹 21次)、第5名 (金牛 18次)、第6名 (射手 15次)、第7名 (处女 10次)、第8名 (天秤 5次)、第9名 (白羊 0次)、第10名 (摩羯座 被拒绝3次)、第11名 (双子被拒绝10次)、第12名 (天蝎 一直被拒绝,从未被超越)",
				"（桃花最红）1.:水瓶；2.双鱼；3.狮子；4.巨蟹；5.金牛；6.射手 （学业最红）1.魔羯；2.狮子；3.天蝎；4.射手；5.双子；6.双鱼 （事业最红）1.天秤；2.天蝎；3.水瓶；4.白羊；5.双鱼；6.狮子。你什么最红？",
				"冠军（金牛座）；亚军（双子座）；季军（射手座）；第四名（白羊座）；第五名（水瓶座）",
				"NO.1 天蝎座（全方位）；NO.2 水瓶座（爱情运、财运）；NO.3 巨蟹座（恋爱运） ；NO.4 天秤座（事业运） ；NO.5 金牛座（旅行运） ",
				"白羊 -2011.12；金牛-2012.2或2012.5；双子-2011.12或2012.2；巨蟹-2012.6；狮子-2012.4；处女 -2013.11或2012.5；天秤-2012.4；天蝎-2011.12或2012.7；射手-2012.4；摩羯-2011.12或2012.3；水瓶-2012.1或2012.6；双鱼-2012.2或2012.8 ",
				"射手座（第一名）；双子座（第二名）；天蝎座（第三名）；狮子座（第四名）；水瓶座（第五名）；双鱼座（第六名）；金牛座（第七名）；处女座（第八名）；白羊座（第九名）；摩羯座（第十名）；巨蟹座（第十一名）；天秤座（最後一名） ",
				"冠军（水瓶 想多少有多少）、亚军（双子 19个）、季军（白羊17个）、第四名（双鱼15个）、第五名（处女10个）、第六名（天秤8个）、第七名（金牛7个）、第八名（魔羯5个）、第九名（巨蟹5个）、第十名（狮子4个）、 第十一名（天蝎3 个)、 第十二名（射手2个) ",
				"冠军（双子座）、亚军（双鱼座）、季军（天秤座）、第四名（狮子座）、 第五名 (摩羯座) ",
				"冠军（天蝎座）、亚军（狮子座）、季军（双鱼座）、第四名（天秤座）、 第五名（摩羯座） ",
				"白羊《龙门飞甲》；金牛《龙门飞甲》；双子《龙门飞甲》；巨蟹《龙门飞甲》；狮子《龙门飞甲》；处女《龙门飞甲》；天秤《龙门飞甲》；天蝎《龙门飞甲》；射手《龙门飞甲》；摩羯《龙门飞甲》；水瓶《龙门飞甲》；双鱼《龙门飞甲》。 ",
				"★白羊—求目标 ★金牛—求聚财 ★双子—求关注 ★巨蟹—求充电 ★狮子—求清减 ★处女—求发达 ★天秤—求解脱 ★天蝎—求合作 ★射手—求放假 ★魔羯—求贵人 ★水瓶—求好玩 ★双鱼—求包养 ",
				"白羊：帮水瓶座喝酒。金牛：讨好水瓶座。 双子：约水瓶座逛街。狮子：疯狂爱上水瓶座。 处女：约水瓶座看电影。 巨蟹：照顾好水瓶座。天蝎：向水瓶座表白。射手：请水瓶座吃大餐。魔羯：请水瓶座唱K。双鱼：请水瓶座吃大餐。天秤：让水瓶座揍一顿。水瓶：安排好时间，等待关怀 ",
				"双子座：（单身就是幸福）天秤座：（床上）金牛座：（别人的眼睛里）天蝎座：（歌曲里）射手座：（劲舞团）水瓶座：（梦里）双鱼座：（在2012年）白羊座：（眼泪里）摩羯座：（走在哪里哪里幸福）巨蟹座：（童年里）处女座：（数星星就幸福）狮子座：（睁开眼睛就是幸福） ",
				"白羊：领导年--权威；金牛：心灵年--飞跃；双子：转运年--未来；巨蟹：自我年--释放。狮子：钱财年--吉祥。处女：进取年--大运；天秤：定型年--上升；天蝎：承诺年--考验；射手：晋升年--发展；摩羯：有为年--新生。水瓶座：风采年--事业；双鱼：浪漫年--回归。 ",
				"1.尼姑里69%的人是双鱼座。2.人们通常认为天蝎座最奔放，这是一种误解，其实他们可以很保守。3.巨蟹男最少出同性恋。4.双鱼男最多同性恋。5.56%的天蝎座反映，自己不喜欢吃中餐。6.通灵的人中，有70%的水象星座。 ",
				"1.双鱼座；2.双子座；3.天秤座；4.巨蟹座；5.处女座；6.水瓶座；7.射手座；8.金牛座；9.白羊座；10.狮子座；11.天蝎座；12.摩羯座。你有多不想上班啊？ ",
				"白羊座:阳台收衣服；金牛座:继续赖床；双子座:楼顶看地震；巨蟹座:拯救小强；狮子座:和恋人殉情；处女座:骂专家忽悠人；天秤座:悠闲地听贝多芬；天蝎座:干掉情敌；射手座:超市偷盐；摩羯座:假装救灾；水瓶座:对着天空忧郁；双鱼座:沐浴更衣等上帝搭救。你会怎么样？ ",
				"冠军（狮子座）、亚军（双鱼座）、季军（处女座）、第四名（双子座）、第五名（白羊座）。",
				"冠军（天蝎女）、亚军（白羊女）、季军（双鱼女） ",
				"冠军（双子座）、亚军（天秤座）、季军（金牛座）、第四名（天蝎座）、第五名（射手座）、第六名（水瓶座）、第七名（双鱼座）、第八名（白羊座）、第九名（摩羯座）、第十名（巨蟹座）、第十一名（处女座）、第十二名（狮子座）",
				"TOP5：水瓶座 TOP4：金牛座 TOP3：摩羯座 TOP2：处女座 TOP1：天蝎座 ",
				"1.处女座，白羊座，水瓶座〔必挂〕2.双子座，双鱼座，狮子座〔很有可能挂〕3.摩羯座，巨蟹座，射手座〔一定不挂〕4.天秤座，天蝎座，金牛座〔门门优秀〕 "
		};
		
		// Same 0 to 36 range as get_Data_Title; keeping both arrays the same length keeps every id
		// valid for both lookups.
		return mContent[id];
	}
}
