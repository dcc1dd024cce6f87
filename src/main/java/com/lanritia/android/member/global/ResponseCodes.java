/*
 * Lists server response codes as String constants, grouped loosely by feature with short notes.
 * Every value is text, and some (QZ101, the SC codes, L1 to L7) are not numbers, so a returned
 * code has to be compared with equals against these constants rather than parsed. Several names
 * hold the same value, and several different values carry the same note. A check meant to cover
 * one meaning may therefore need to test more than one constant.
 */
package com.lanritia.android.member.global;

/**
 * 接口返回code
 */
public class ResponseCodes {
	public static final String code100="100";  //服务器暂无数据
	public static final String code101="101";  //系统内部错误
	
	public static final String code103="103";
	public static final String code113="113";
	public static final String code114="114";
	public static final String code115="115";
	public static final String code116="116";
	public static final String code119="119";
	public static final String code120="120";
	public static final String code121="121";
	public static final String code122="122";
	public static final String code123="123";
	public static final String code124="124";
	public static final String code125="125";
	public static final String code126="126";
	public static final String code127="127";
	public static final String code128="128";
	public static final String code129="129";
	public static final String code130="130";
	
	public static final String code131="131";
	public static final String code330="330"; //数据库操作异常
	public static final String code141="141";//设备系统无此功能
	public static final String code142="142";  //系统繁忙
	public static final String code149="149"; //交易密码过期
	
	public static final String code150="150"; //积分不足
	public static final String code151="151";//积分未启用
	public static final String code5906="5906";   //租户状态 
    /**
     * Carries the same note as code5909 but a different value, so a check for that status must
     * test both.
     */
    public static final String code5907="5907";   //会员状态 
    /**
     * Shares its note with code202, yet the strings differ, so equals matches only one of them.
     */
    public static final String code5908="5908";   //会员易码、手机、密码
    public static final String code5909="5909";   //会员状态

	/**
	 * Same text as code101, so equals gives the same result for either name.
	 */
	public static final String code101Alt="101";
	/**
	 * Equal to code150, just as code151Alt is equal to code151.
	 */
	public static final String code150Alt="150"; //积分不足
	public static final String code151Alt="151";
	public static final String code152="152";  //易码暂停使用
	public static final String code153="153"; //易码已使用
	public static final String code154="154"; //易码过期
	public static final String code155="155"; //易码未启用
	public static final String code2925="2925"; //易码未新增
	
	/**
	 * The query-exception note also appears on code235 and code409, each with a different value.
	 */
	public static final String code159="159";  //查询异常
	public static final String code160="160";  //交易密码锁定
	public static final String code161="161"; //尝试用户登录
	/**
	 * code159Alt and code161Alt repeat the text of code159 and code161 exactly.
	 */
	public static final String code159Alt="159";
	public static final String code161Alt="161";
	
	public static final String code229="229"; //交易密码必须为六位数字
	public static final String code230="230"; //流水号不能为空
	public static final String code231="231"; //维护信息不存在
	public static final String code232="232"; //红包不存在
	public static final String code233="233"; //用户不存在
	public static final String code234="234"; //会员状态不可用
	public static final String code235="235"; //查询异常
	public static final String code237="237"; //会员状态不准确，系统源是短信、电话，会员表为生成记录
	public static final String code240="240"; //商品不存在
	public static final String code241="241"; //存在尚未完成的订单
	public static final String code243="243"; //商品已下架
	public static final String code244="244"; //不满足赠送条件
	public static final String code245="245"; //超出赠送范围
	public static final String code246="246"; //不允许重复兑换
	public static final String code247="247"; //数据不存在
	public static final String code250="250"; //代金券可兑换该商品
	public static final String code251="251"; //优惠卡券不存在
	public static final String code252="252"; //商品可兑换该优惠劵
	public static final String code253="253"; //商品可兑换该代金券或优惠劵
	public static final String code254="254"; //商品不符合兑换规则
	public static final String code255="255"; //租户不存在
	public static final String code256="256"; //代金券不存在
	public static final String code257="257"; //会员状态与代金券不符,id/fid不一致
	/**
	 * The note matches code255 but the value is 258; both must be tested to cover that case.
	 */
	public static final String code258="258";  //租户不存在
	/**
	 * Same note as code227; the two values are distinct strings.
	 */
	public static final String code260="260"; //妈妈币金额不足
	public static final String code261="261"; //积分金额不足
	public static final String code262="262";  //会员或代金券参数为空
	public static final String code333="333"; //订单不存在
	public static final String code334="334"; //没有红包记录
	public static final String code335="335";  //领取码领取失败
	public static final String code336="336"; //红包已领取
	public static final String code201="201";//订单号已锁定，正有客户在执行交易
	public static final String code202="202";  //会员易码、手机号、密码
	public static final String code203="203"; //交易密码连续错误6次
	public static final String code204="204"; //会员无交易密码
	public static final String code205="205"; //交易密码错误
	public static final String code206="206"; //交易密码长度为6
	public static final String code208="208"; //兑换代金券不存在
	public static final String code209="209"; //兑换代金券不可用
	public static final String code210="210"; //兑换代金券份数大于可用份数
	public static final String code215="215"; //优惠劵不存在
	public static final String code216="216"; //快速加油券不存在
	public static final String code217="217";  //快速加油券不可用
	public static final String code221="221"; //快速加油券份数大于可用份数
	public static final String code226="226"; //语音不存在
	public static final String code227="227"; //妈妈币金额不足
	public static final String code228="228"; //充值失败
	public static final String code300="300";
	public static final String code301="301";
	public static final String code312="312";  //已签到
	public static final String code313="313";  //没有指定母婴室
	public static final String code314="314";  //非法访问
	public static final String code315="315";  //MacId不存在
	public static final String code316="316";  //该券尚未领取
	public static final String code317="317";  //签到失败
	public static final String code318="318";  //该券已领取
	public static final String code319="319";  //领取失败
	public static final String code320="320";  //妈妈币领取失败
	public static final String code321="321";  //妈妈币不足	
	public static final String code322="322";  //已领取签到礼品
	public static final String code323="323";  //不在该地区里
	public static final String code324="324";  //已有访问过母婴室
	public static final String code325="325";  //今日网路摇钱树已完成
	/**
	 * The note repeats code320's while the value differs.
	 */
	public static final String code326="326";  //妈妈币领取失败
	public static final String code327="327";  //卡券发放失败
	public static final String code328="328";  //未领取卡券
	public static final String code329="329";  //商品码不可用
	public static final String code331="331";  //未签到
	public static final String code332="332";  //密码保护答案不正确
	/**
	 * code333Alt and code335Alt hold the same text as code333 and code335.
	 */
	public static final String code333Alt="333";
	public static final String code335Alt="335";
	/**
	 * Same note as code314 with a different value.
	 */
	public static final String code404="404";//非法访问
	public static final String code902="902";
	
	public static final String code402="402";  //用户信息不完整
	/**
	 * Same note as code317; the two are separate strings.
	 */
	public static final String code403="403";  //签到失败
	public static final String code405="405";
	public static final String code406="406";
	public static final String code409="409";  //查询异常
	public static final String code410="410";  //解析异常
	public static final String code411="411";  //参数为空
	public static final String code412="412"; //会员id为空
	public static final String code413="413";  //礼品id为空
	public static final String code414="414";  //礼品不存在
	public static final String code415="415";  //礼品兑换积分代要比会员所拥有的积分还要多
	/**
	 * Shares its note with code414, so handling that case needs both values.
	 */
	public static final String code416="416";  //礼品不存在
	public static final String code417="417";  //更新礼品状态不存在
	public static final String code418="418";  //兑换信息编号为空||兑换信息不存在
	public static final String code337="337";  //最新版本号为空
	public static final String code338="338";  //更新状态为空;
	public static final String code339="339";  //更新为未升级或升级中;
	public static final String code340="340";  //其它状态码;
	public static final String code407="407";  //未找到更新记录
	
	public static final String code346="346"; //领用失败
	public static final String code347="347";  //活动类型不存在
	public static final String code900="900";  //没有登录错误
	public static final String code401="401";//登录异常
	/**
	 * code401 and code800 carry the same note with different values.
	 */
	public static final String code800="800";//登录异常
	public static final String code901="901";  //用户存在不能新增
	public static final String code903="903";  //用户不存在
	public static final String code904="904";  //WRP加载模板异常
	public static final String code905="905";  //WRP服务异常
	
	public static final String code916="916"; //重复领取
	/**
	 * The note matches code319's, but the value is its own.
	 */
	public static final String code917="917"; //领取失败

	/** 6K游戏 */
	public static final String code6001="6001";//当前已经有同步请求
	/**
	 * The game codes run from 6001 to 6015 in order; 6101 and 6102 form a separate pair.
	 */
	public static final String code6002="6002"; //闯关返回码
	public static final String code6003="6003";  //游戏已完成
	public static final String code6004="6004"; //会员没有参加游戏
	public static final String code6005="6005"; //会员已参加游戏
	public static final String code6006="6006"; //暂无玩家排名信息
	public static final String code6007="6007"; //没有闯关记录
	public static final String code6008="6008"; //游戏bean中address为空
	public static final String code6009="6009"; //领取奖品的手机或QQ已存在记录
	public static final String code6010="6010"; //游戏领取码数据库不存在
	public static final String code6011="6011"; //领取码领取超过当天最大领取上限
	public static final String code6012="6012"; //该领取码已经领取完毕
	public static final String code6013="6013"; //该领取码已经兑换完毕或灭有兑换成功的数据
	public static final String code6014="6014"; //发送到达用户出错
	public static final String code6015="6015"; //游戏参加失败
	public static final String code6101="6101"; //您已经参加过此活动(优惠券)
	public static final String code6102="6102";  //已达到参加条件的限制(优惠券)
	
	/** 母婴室签到奖励 */
	public static final String code601="601";  //签到失败，码已经被使用
	/**
	 * 601 and 6001 are different strings, so equals keeps these sign-in codes apart from the game
	 * codes.
	 */
	public static final String code602="602";  //签到失败，码已被注册
	public static final String code603="603";  //签到失败，码不存在
	
	/**
	 * QZ101 never equals code101, even though it ends with the same digits.
	 */
	public static final String codeQZ101="QZ101"; //母婴室管理员权限验证失败
	public static final String code913="913"; //无权限

	/** 易码 */
	public static final String codeSC9013="SC9013";  //易码查询参数不合法
	/**
	 * These values start with letters and cannot be parsed as integers, unlike most codes here.
	 */
	public static final String codeSC2008="SC2008";  //sc2008更换手机流程，数据不存在或不合法（绑定关系不存在，易码与用户ID不对应）
	public static final String codeSC2051="SC2051";  //易码不存在
	public static final String codeSC4005="SC4005";  //找人异常
	
	/**L1->L7激活产品SDK返回码*/
	public static final String codeL1="L1";  //字段非法
	/**
	 * codeL1 to codeL7 are short letter-and-digit strings that never equal any of the numeric
	 * codes.
	 */
	public static final String codeL2="L2";//未激活
	public static final String codeL3="L3";  //领取码未知异常
	public static final String codeL4="L4"; //领取码已存在
	public static final String codeL5="L5"; //领取码无效 防伪码不匹配
	public static final String codeL6="L6";  //领取码无效 防伪码已过期
	public static final String codeL7="L7"; //已激活
}
