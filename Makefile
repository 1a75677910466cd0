test:
	mkdir -p target
	aapt package -f -m -J src/main/java -F target/res.apk -M src/main/AndroidManifest.xml \
		-S src/main/res -I /usr/share/android-framework-res/framework-res.apk
	mvn -Dmaven.compiler.source=8 -Dmaven.compiler.target=8 test-compile
	cd target/test-classes && jar xf ~/.m2/repository/androidx/test/monitor/1.8.0/monitor-1.8.0.aar \
		classes.jar && jar xf classes.jar
	mvn surefire:test -DargLine=-Drobolectric.usePreinstrumentedJars=false
